// The start harness: the Robolectric host that stands in for an Android device. It starts the
// server stand-in on 127.0.0.1, installs the keystore stand-in, points the app's server setting at
// the stand-in, runs the app (CalteBexApplication, then MainActivity), writes a screenshot to
// target/app-start.png and prints the texts on the screen. The README's start command runs it.
package ru.caltebex.employee.stub.host;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import ru.caltebex.employee.CalteBexApplication;
import ru.caltebex.employee.MainActivity;
import ru.caltebex.employee.stub.device.AndroidKeyStoreStandIn;
import ru.caltebex.employee.stub.server.StubServer;

import unnamed.BaseUrl;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    public static void main(String[] args) {
        JUnitCore.main(AppStart.class.getName());
    }

    @Test
    public void start() throws Exception {
        AndroidKeyStoreStandIn.install();
        StubServer server = StubServer.start(Integer.getInteger("stub.port", 0));
        try {
            CalteBexApplication app = ApplicationProvider.getApplicationContext();
            String url = server.baseUrl();
            // Both server settings point at the stand-in: the API address and the UNI site.
            app.getSharedPreferences(BaseUrl.SETTINGS, Context.MODE_PRIVATE).edit().putString(BaseUrl.UNI_SITE_KEY, url).commit();
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> app.repository.userStore.setApiUrl(url, continuation));
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View decor = activity.getWindow().getDecorView();
            // The start task reads the stored session on a background dispatcher: let it settle.
            List<String> texts = new ArrayList<>();
            for (int i = 0; i < 40; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
                List<String> now = screenTexts(decor);
                if (!now.isEmpty() && now.equals(texts)) {
                    break;
                }
                texts = now;
            }
            File shot = new File(System.getProperty("app.screenshot", "target/app-start.png"));
            shot.getAbsoluteFile().getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(shot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Server stand-in: " + url);
            System.out.println("Screenshot: " + shot.getAbsolutePath());
            System.out.println("Texts on the screen:");
            for (String text : texts) {
                System.out.println("  " + text);
            }
        } finally {
            server.stop();
        }
    }

    private static List<String> screenTexts(View decor) {
        List<String> out = new ArrayList<>();
        find(decor, out);
        return out;
    }

    private static void find(View view, List<String> out) {
        if (view instanceof RootForTest) {
            walk(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                find(group.getChildAt(i), out);
            }
        }
    }

    private static void walk(SemanticsNode node, List<String> out) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null) {
            for (AnnotatedString piece : text) {
                out.add(piece.getText());
            }
        }
        AnnotatedString edited = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getEditableText());
        if (edited != null) {
            out.add("[" + edited.getText() + "]");
        }
        for (SemanticsNode child : node.getChildren()) {
            walk(child, out);
        }
    }
}
