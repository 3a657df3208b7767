/*
 * Identifies a period and its ad group; an adGroupIndex of -1 means no ad.
 */
package media;

public record MediaPeriodId(int periodIndex, int adGroupIndex) {
    public boolean isAd() {
        return adGroupIndex != -1;
    }
}
