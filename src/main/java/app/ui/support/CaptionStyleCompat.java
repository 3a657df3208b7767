/*
 * Holds one immutable set of caption colors, edge type and typeface, and builds it from the
 * platform CaptioningManager style, putting fixed defaults in place of fields the system style
 * leaves unset.
 */
package app.ui.support;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.accessibility.CaptioningManager;

import mediautil.Util;

public final class CaptionStyleCompat {
    /**
     * White text on a black background, a transparent window, no edge, a white edge color and a
     * null typeface.
     */
    public static final CaptionStyleCompat DEFAULT = new CaptionStyleCompat(Color.WHITE, Color.BLACK, Color.TRANSPARENT, CaptioningManager.CaptionStyle.EDGE_TYPE_NONE, Color.WHITE, null);
    public final int backgroundColor;
    public final int edgeColor;
    public final int edgeType;
    public final int foregroundColor;
    public final int windowColor;
    public final Typeface typeface;

    public CaptionStyleCompat(int foregroundColor, int backgroundColor, int windowColor, int edgeType, int edgeColor, Typeface typeface) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.windowColor = windowColor;
        this.edgeType = edgeType;
        this.edgeColor = edgeColor;
        this.typeface = typeface;
    }

    /**
     * From Lollipop, each field is checked with its has-method, and unset ones take the same
     * values as DEFAULT. On older SDKs the fields are copied as they are and the window color is
     * always transparent.
     */
    public static CaptionStyleCompat fromCaptionStyle(CaptioningManager.CaptionStyle captionStyle) {
        return Util.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new CaptionStyleCompat(captionStyle.hasForegroundColor() ? captionStyle.foregroundColor : Color.WHITE, captionStyle.hasBackgroundColor() ? captionStyle.backgroundColor : Color.BLACK, captionStyle.hasWindowColor() ? captionStyle.windowColor : Color.TRANSPARENT, captionStyle.hasEdgeType() ? captionStyle.edgeType : CaptioningManager.CaptionStyle.EDGE_TYPE_NONE, captionStyle.hasEdgeColor() ? captionStyle.edgeColor : Color.WHITE, captionStyle.getTypeface()) : new CaptionStyleCompat(captionStyle.foregroundColor, captionStyle.backgroundColor, Color.TRANSPARENT, captionStyle.edgeType, captionStyle.edgeColor, captionStyle.getTypeface());
    }
}
