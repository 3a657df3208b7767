/*
 * Mutable description of one track; -1 in a numeric field means the value was not set.
 */
package media;

public class TrackFormat {
    public String sampleMimeType;
    public String codecs;
    public String language;
    public String label;
    public int width = -1;
    public int height = -1;
    public int channelCount = -1;
    public int sampleRate = -1;
    public int roleFlags;
    public int bitrate = -1;
}
