/*
 * Adapts one object to many callback interfaces. Each instance pairs a target with an id, and each
 * callback casts the target and its argument to the types that id implies, then forwards the work.
 * Only the methods that switch on the id consult it; the others assume a fixed target type. A
 * mismatched id and target surfaces as a ClassCastException when the callback runs. The callbacks
 * cover codec scoring, decoder output buffers, paged results, listener notifications, subtitle
 * samples and input-method content.
 */
package inputmethod;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.ProgressBar;

import androidx.lifecycle.q_2;
import androidx.media3.decoder.VideoDecoderOutputBuffer;
import androidx.media3.decoder.av1.Gav1Decoder;

import bean.Guide;
import bean.Program;
import bean.Result;
import bean.Style;

import binding.ProgressBinding;

import codec.CodecInfo;
import codec.CodecSelector;

import com.fongmi.android.tv.ui.activity.LiveActivity;
import com.fongmi.android.tv.ui.custom.CustomMic;
import com.fongmi.android.tv.ui.custom.CustomVerticalGridView;

import config.SiteConfig;

import content.ContentInfo;
import content.ViewSupport;

import decoding.SubtitleDecoderBase;

import events.ErrorEvents;

import fragment.ListFragment;
import fragment.TypeFragment;

import java.util.List;

import media.AudioAttributes;
import media.Format;
import media.PlaybackException;
import media.PlaybackParameters;
import media.Player;

import mediautil.Consumer;
import mediautil.ListenerSet;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.tools.shell.Global;

import permission.RequestCallback;

import playback.PlaybackThread;
import playback.PlayerImpl;

import source.MediaLoader;

import text.SubtitleOutputBuffer;
import text.SubtitleWriter;
import text.TimedCues;

/**
 * Implements several callback interfaces; {@code id} selects which behaviour
 * a call dispatches to.
 */
public final class ListenerAdapter implements CommitContentListener, androidx.media3.decoder.a_2.a_3, ListenerSet.Event, PlaybackThread.Callback, Consumer, CodecSelector.ScoreProvider, androidx.media3.exoplayer.rtsp.b_2.a_2, MediaLoader.Callback, q_2, RequestCallback, ContextAction
{
    /**
     * Selects the branch in the switching callbacks. Values with no explicit case go to that
     * switch's default branch.
     */
    public final int id;
    /**
     * The object the callbacks act on. Its runtime type must match whatever the chosen branch
     * casts it to.
     */
    public final Object target;

    public ListenerAdapter(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final int getScore(Object obj) {
        // The target is the format being matched. A codec scores 1 only if it both supports the
        // format and is compatible with it (flag false); otherwise it scores 0.
        Format format = (Format)this.target;
        CodecInfo codecInfo = (CodecInfo)obj;
        return codecInfo.isFormatSupported(format) && codecInfo.isFormatCompatible(format, false) ? 1 : 0;
    }

    @Override
    public final void a(androidx.media3.decoder.a_2 decoderInputBuffer) {
        switch (this.id) {
            case 1 -> ((Gav1Decoder)this.target).q((VideoDecoderOutputBuffer)decoderInputBuffer);
            default -> {
                // The subtitle decoder's buffer is cleared before being returned to its available
                // output buffers, so a reused buffer starts empty.
                SubtitleOutputBuffer request = (SubtitleDecoderBase.OutputBuffer)decoderInputBuffer;
                SubtitleDecoderBase requests = (SubtitleDecoderBase)this.target;
                request.clear();
                requests.availableOutputBuffers.add(request);
            }
        }
    }

    @Override
    public final void onResult(boolean z, List list, List list2)  {
        // Forwards only the grant flag; both lists are ignored.
        CustomMic.onPermissionResult((CustomMic)this.target, z);
    }

    @Override
    public final void e(Object obj)  {
        switch (this.id) {
            case 15 -> {
                // Paging is updated from the result before its items are appended.
                Result localIndexValue = (Result)obj;
                ListFragment fragment = (ListFragment)this.target;
                fragment.paging.update(localIndexValue);
                fragment.addItems(localIndexValue.getList());
            }
            default -> {
                // i becomes 1 on the first page and later decides whether the grid moves to the
                // top.
                int i = 0;
                Result groupValue = (Result)obj;
                TypeFragment fragment = (TypeFragment)this.target;
                if (fragment.paging.page == 1) {
                    i = 1;
                }
                // Keeping the size means an empty page adds nothing and does not chain another
                // load below.
                int size = groupValue.getList().size();
                if (size > 0) {
                    // The style given to the result as a fallback: list style when the folder flag
                    // is set, otherwise the site's style derived from the bundled style (no
                    // filters) or from the current type's style.
                    Style style = groupValue.getStyle(fragment.q.getBoolean("folder") ? new Style("list") : SiteConfig.Holder.INSTANCE.getSite(fragment.getSiteKey()).getStyle(fragment.filters.isEmpty() ? (Style)fragment.q.getParcelable("style") : fragment.getType().style));
                    if (style.getType().equals("list")) {
                        fragment.adapter.h(fragment.adapter.e(), groupValue.getList());
                    } else {
                        fragment.addItems(groupValue.getList(), style);
                    }
                }
                fragment.paging.update(groupValue);
                // A restored position shows the scroll-to-top control past index 0 and hides it at
                // index 0 or below.
                if (fragment.position != null && fragment.position.index > 0) {
                ((CustomVerticalGridView)fragment.binding.recycler).showScrollTop();
            }
                if (fragment.position != null && fragment.position.index < 1) {
                ((CustomVerticalGridView)fragment.binding.recycler).hideScrollTop();
            }
                // A restored position wins. Otherwise only a first page arriving while unfocused
                // moves the grid to the top.
                if (fragment.position != null) {
                    ((CustomVerticalGridView)fragment.binding.recycler).setSelectedPosition(fragment.position.index);
                } else if (i != 0 && !fragment.focused) {
                    ((CustomVerticalGridView)fragment.binding.recycler).moveToTop();
                }
                // Clearing the position means the restore applies once.
                fragment.position = null;
                // Loads the next page while more exist, this page was non-empty and adapter.e() is
                // below 5. The pre-increment stores the new page number before requesting it.
                if (fragment.paging.hasMore && size != 0 && fragment.adapter.e() < 5) {
                    fragment.loadPage(fragment.getTypeId(), String.valueOf(++fragment.paging.page));
                }
                ((ProgressBar)((ProgressBinding)fragment.binding.progressLayout).progress).setVisibility(8);
            }
            // Refreshes the guide only when a current program exists and its key equals the
            // guide's key.
            case 13 -> {
                Guide publisher = (Guide)obj;
                LiveActivity activity = (LiveActivity)this.target;
                Program program = activity.currentProgram;
                if (program != null && program.getKey().equals(publisher.getKey())) activity.refreshGuide();
            }
        }
    }

    @Override
    public final void accept(Object obj)  {
        switch (this.id) {
            // Passes the stored exception to each error listener.
            case 7 -> ((ErrorEvents.Listener)obj).onError((Exception)this.target);
            default -> {
                SubtitleWriter writer = (SubtitleWriter)this.target;
                TimedCues cues = (TimedCues)obj;
                // The cues are encoded with their duration into a sample stamped with the cue
                // start time, and the sample is always kept in the samples list.
                SubtitleWriter.Sample sample = new SubtitleWriter.Sample(cues.startTimeUs, writer.encoder.encode(cues.cues, cues.durationUs));
                writer.samples.add(sample);
                // The sample is written immediately only if seekTimeUs is -9223372036854775807 or
                // the cue starts at or after it. For example, with seekTimeUs 5000000, a cue at
                // 4000000 is stored but not written.
                if (writer.seekTimeUs == -9223372036854775807L || cues.startTimeUs >= writer.seekTimeUs) {
                    writer.writeSample(sample);
                }
            }
        }
    }

    @Override
    public Object run(Context context) {
        return Global.a((Global) this.target, context);
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.id) {
            // Id 5 reads the parameters from the outer player at notification time rather than
            // from a stored value.
            case 2 -> {
                PlaybackParameters parameters = (PlaybackParameters)this.target;
                ((Player.Listener)obj).onPlaybackParametersChanged(parameters);
            }
            case 3 -> {
                AudioAttributes audioAttributes = (AudioAttributes)this.target;
                ((Player.Listener)obj).onAudioAttributesChanged(audioAttributes);
            }
            case 5 -> ((Player.Listener)obj).onPlaybackParametersChanged(((PlayerImpl.ComponentListener)this.target).outer.playbackParameters);
            // Any other id reports the target as a playback error.
            default -> {
                PlaybackException exoPlaybackException = (PlaybackException)this.target;
                ((Player.Listener)obj).onPlayerError(exoPlaybackException);
            }
        }
    }

    /**
     * Hands the content to the target view as a ContentInfo and returns true only when
     * performReceiveContent returns null.
     */
    public final boolean commitContent(InputContentInfoWrapper contentInfoCompat, int i, Bundle bundle) {
        View view = (View)this.target;
        // flag 1 asks for read permission on the content URI
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            // If the permission request throws, the method returns false and nothing reaches the
            // view.
            try {
                contentInfoCompat.impl.requestPermission();
            } catch (Exception exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception);
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo)contentInfoCompat.impl.getInputContentInfo();
            // The extras are copied, not modified in place, before the platform content info is
            // added under the androidx key.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        ClipData description = new ClipData(contentInfoCompat.impl.getDescription(), new ClipData.Item(contentInfoCompat.impl.getContentUri()));
        // Both builders get the same clip and source value 2; API 31 and up uses the Api31Builder.
        ContentInfo.Builder builder = (Build.VERSION.SDK_INT >= 31) ? new ContentInfo.Api31Builder(description, 2) : new ContentInfo.DefaultBuilder(description, 2);
        builder.setLinkUri(contentInfoCompat.impl.getLinkUri());
        builder.setExtras(bundle);
        return ViewSupport.performReceiveContent(view, builder.build()) == null;
    }
}
