/*
 * Base for serializable types that share one static logger, named after this class and created
 * when it loads.
 */
package logging;

import java.io.Serializable;

import logger.Logger;
import logger.LoggerFactory;

public abstract class LoggingSerializable implements Serializable {
   public static final Logger LOGGER;

   static {
       LOGGER = LoggerFactory.getLogger(LoggingSerializable.class.getName());
   }
}
