/*
 * A Robolectric test brings the whole app up against a local stub server. prepare redirects
 * networking to the server and creates the providers. The launcher is then found by parsing the
 * manifest and built through setup. After the main looper drains, visible texts are printed and,
 * in native graphics mode, the window is drawn into a PNG. The server is stopped in finally,
 * whatever fails in between.
 */
package com.zentafen.matchlocal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentafen.android.networklib.ServerConfig;
import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.android.networklib.util.EnvironmentPrefs;
import com.zentafen.matchlocal.config.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import stubserver.StubServer;

/**
 * The start command (README: mvn -Pstart test). Starts the replacement server, points the app's own
 * custom-host setting at it, starts the manifest's providers and launches the launcher activity through the
 * manifest with the real MatchApplication, prints the texts on screen and, with native graphics (x86_64), writes a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Manifest attributes such as android:name are looked up by this namespace URI, which is why
     * the parser is made namespace-aware.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        StubServer.trustInJvm();
        System.out.println("Replacement server: https://" + server.host());
        try {
            Context context = RuntimeEnvironment.getApplication();
            prepare(context, server);

            // Resolved against the working directory, so the test has to run from the module root
            // where src/main/AndroidManifest.xml sits.
            String launcherName = launcherActivity(new File(System.getProperty("user.dir"), "src/main/AndroidManifest.xml"));
            Class<? extends Activity> launcher = Class.forName(launcherName).asSubclass(Activity.class);
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(context, launcherName);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Idling the main looper runs work that was posted during setup, so the printed texts
            // show the screen after startup settles.
            shadowOf(Looper.getMainLooper()).idle();

            System.out.println("Screen: " + launcher.getName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File png = new File(System.getProperty("user.dir"), "target/start-screen.png");
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("Screenshot: " + png);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * What comes before the launch, for the start and the tests' app start alike: the app's own custom-host
     * setting pointed at the replacement server, then the host's part before the first activity: Android starts
     * the providers the manifest declares (higher initOrder first), Robolectric none.
     */
    public static void prepare(Context context, StubServer server) throws Exception {
        // The host goes into AppPreferences and is read back from there into ServerConfig. The
        // clients are rebuilt last, once the host is in place.
        EnvironmentPrefs.setEnvironment(context, 6);
        AppPreferences.setCustomIpOrHost(server.host());
        ServerConfig.setCustomHost(AppPreferences.getCustomIpOrHost());
        MatchClient.getInstance().rebuildClients();
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        // Sorted by initOrder, highest first: orders 100, 0 and 50 are created as 100, 50, 0.
        // Equal orders keep manifest order, because Arrays.sort on objects is stable.
        Arrays.sort(providers, (a, b) -> b.initOrder - a.initOrder);
        for (ProviderInfo provider : providers) {
            // create(provider) passes the ProviderInfo, so each provider is attached with its
            // manifest authority.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /** The activity whose intent filter holds MAIN and LAUNCHER in the app's manifest. */
    private static String launcherActivity(File manifest) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(manifest);
        NodeList activities = doc.getElementsByTagName("activity");
        // Activities are checked in document order, and the first whose filters hold both MAIN and
        // LAUNCHER wins. The two flags are gathered over all of an activity's intent filters
        // together, so they may sit in different filters.
        for (int i = 0; i < activities.getLength(); i++) {
            Element activity = (Element) activities.item(i);
            NodeList actions = activity.getElementsByTagName("action");
            NodeList categories = activity.getElementsByTagName("category");
            boolean main = false;
            boolean launcher = false;
            for (int j = 0; j < actions.getLength(); j++) {
                main |= Intent.ACTION_MAIN.equals(((Element) actions.item(j)).getAttributeNS(ANDROID, "name"));
            }
            for (int j = 0; j < categories.getLength(); j++) {
                launcher |= Intent.CATEGORY_LAUNCHER.equals(((Element) categories.item(j)).getAttributeNS(ANDROID, "name"));
            }
            if (main && launcher) {
                return activity.getAttributeNS(ANDROID, "name");
            }
        }
        // A manifest without such an activity ends the run here, before any activity is built; the
        // server is still stopped by start's finally.
        throw new IllegalStateException("no launcher activity in " + manifest);
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; each printed line gives the view's simple class name and its
        // text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
