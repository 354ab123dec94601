/*
 * Wires three message handlers onto the engine's messenger. Image analysis and video capture share
 * one camera proxy, while SSL certificate messages get their own API object. Each object is built
 * with a fresh registrar.
 */
package io.flutter.plugins;

import app.plugin.util.PluginUtils;
import camerax.ProxyApi;
import core.ApiRegistrar;
import engine.EngineHost;
import webview.SslCertificateApi;

/**
 * Sets up the app's plugin channels on an engine's messenger.
 */
public final class GeneratedPluginRegistrant {

    public static void registerWith(EngineHost flutterEngine) {
        ProxyApi camera = new ProxyApi(new ApiRegistrar());
        PluginUtils.setUpImageAnalysisMessages(flutterEngine.messenger, camera);
        PluginUtils.setUpVideoCaptureMessages(flutterEngine.messenger, camera);
        PluginUtils.setUpSslCertificateMessages(flutterEngine.messenger, new SslCertificateApi(new ApiRegistrar()));
    }
}
