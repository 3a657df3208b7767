package app.ui.support;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Type 0 repositions the player's settings popup. Any other type forwards the event to the
 * carousel's layout handler.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int type;
    public final Object target;

    public LayoutChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (type) {
            case 0: {
                PlayerControlView playerView = (PlayerControlView) this.target;
                // Sizes are compared, not positions, so a pure move of the view leaves the popup
                // alone.
                boolean sizeChanged = (right - left != oldRight - oldLeft)
                        || (bottom - top != oldBottom - oldTop);

                // Only care if size changed AND popup is showing
                if (sizeChanged && playerView.settingsWindow.isShowing()) {
                    // Recompute the popup size
                    playerView.updateSettingsWindowSize();

                    // Keep it at the right edge of the player
                    int xOff = playerView.getWidth() - playerView.settingsWindow.getWidth() - playerView.settingsWindowMargin;
                    // The margin applies to both the right edge and the bottom, and the
                    // negative y places the popup above the anchor's bottom.
                    int yOff = -playerView.settingsWindow.getHeight() - playerView.settingsWindowMargin; // above the player bottom

                    // Force a position update, keeping the current size
                    playerView.settingsWindow.update(view, xOff, yOff, -1, -1);
                }
                break;
            }

            default: {
                ((CarouselLayoutManager) target).onRecyclerViewSizeChanged(
                        view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom
                );
                break;
            }
        }
    }
}
