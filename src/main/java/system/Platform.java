package system;

import mediautil.Util;

public final class Platform extends Util {
}
