package app.util;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Runs one of several actions, chosen by mode. Mode 0 starts a script channel, mode 1 reports a
 * native ad's formats, and mode 2 loads a URL. Any other value sends a decoder-enabled analytics
 * event.
 */
public final class ActionTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object payload;

    /**
     * Constructs an ActionTask with the specified task descriptor.
     *
     * @param mode    the type of task to be executed
     * @param target  the target object on which the task will be performed
     * @param payload the payload data used in the task execution
     */
    public ActionTask(final Object target, final int mode, final Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Creates a task that loads the given URL into the web view.
     */
    public ActionTask(final WebView view, final String url) {
        // Mode 2 expects target to be a WebView and payload to be a URL string.
        this.mode = 2;
        this.target = view;
        this.payload = url;
    }

    @Override
    public final void run() {
        // the mode selects which kind of target and payload this task carries
        switch (this.mode) {
            case 0 -> {
                // Only the payload is used here, and it must be a ScriptChannel.
                ScriptChannel js2 = (ScriptChannel) this.payload;
                // The result listener is registered before start() so it is already in place when
                // the channel begins.
                js2.addListener("/result", DefaultListeners.result);
                js2.start();
            }
            case 1 -> {
                NativeAdBinder hj = (NativeAdBinder) this.target;
                ViewGroup vg = (ViewGroup) this.payload;
                // A null container still reports, but with showIcon false.
                boolean showIcon = vg != null;
                NativeAdState nativeCustomTemplateAd = hj.state;
                View view;
                // adView is read under the state's lock. If it is null, nothing is recorded.
                synchronized(nativeCustomTemplateAd) {
                    view = nativeCustomTemplateAd.adView;
                }
                if (view != null) {
                    NativeAdState mediaView = hj.state;
                    if (mediaView.getFormat() == 2 || mediaView.getFormat() == 1) {
                        hj.reporter.record(hj.config.adUnitId, String.valueOf(mediaView.getFormat()), showIcon);
                    } else {
                        // Format 6 counts as both format 2 and format 1, so two records are
                        // written. Every other format records nothing.
                        if (mediaView.getFormat() != 6) {
                            return;
                        }
                        hj.reporter.record(hj.config.adUnitId, "2", showIcon);
                        hj.reporter.record(hj.config.adUnitId, "1", showIcon);
                    }
                }
            }
            case 2 -> ((WebView) this.target).loadUrl((String) this.payload);
            default -> {
                // This branch catches every mode except 0, 1 and 2. It expects an EventDispatcher
                // target and a DecoderStats payload.
                EventDispatcher aoi = (EventDispatcher) this.target;
                DecoderStats data = (DecoderStats) this.payload;
                RendererListener valid = aoi.listener;
                int sdkLevel = Platform.sdkLevel;
                PlayerComponentListener component = (PlayerComponentListener) valid;
                int defMode = PlayerImpl.defaultMode;
                AnalyticsDispatcher proxy = component.player.analytics;
                EventStamp packet = proxy.createEventStamp();
                proxy.send(packet, 1007, new DecoderEnabledEvent(packet, data));
            }
        }
    }
}
