package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.welsaza.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import resources.ViewIds;

/**
 * The README's start: does the host's part and no more. Android's part is Robolectric's: it
 * starts the app (the Application, then MainActivity, with -Dstart.url as the launch intent's
 * data) and follows each activity the app starts. Robolectric's WebView fetches and renders no
 * page, so this reports the page as loaded, as a WebView would, and then plays the page's part:
 * each "--call Name.method arg ..." in -Dstart.args calls the bridge object the app added under
 * that JS name, as page script would. It prints what each call returns and each script the app
 * evaluates back into the page, and writes a PNG of each screen shown to target/screens/.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.args="..."
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StartApp.PageWebView.class)
public class StartApp {

	/** Prints each script the app evaluates in the page. */
	@Implements(WebView.class)
	public static class PageWebView extends ShadowWebView {
		@Implementation
		@Override
		protected void evaluateJavascript(String script, ValueCallback<String> callback) {
			// Calling super keeps ShadowWebView recording the script, so
			// getLastEvaluatedJavascript still works.
			System.out.println("page <- " + script);
			super.evaluateJavascript(script, callback);
		}
	}

	/**
	 * The path is relative to the working directory, which under mvn is the project folder.
	 */
	private final File screens = new File("target/screens");
	private int shots;

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN);
		// An empty or absent start.url launches with no data.
		String url = System.getProperty("start.url", "");
		if (!url.isEmpty()) {
			launch.setData(Uri.parse(url));
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		WebView webView = (WebView) ((ViewGroup) main.findViewById(ViewIds.page_content)).getChildAt(0);
		System.out.println("loaded: " + shadowOf(webView).getLastLoadedUrl());
		String loaded = shadowOf(webView).getLastLoadedUrl();
		// Robolectric's WebView loads nothing, so the client is told by hand, started then
		// finished, in the order a real load reports.
		shadowOf(webView).getWebViewClient().onPageStarted(webView, loaded, null);
		shadowOf(webView).getWebViewClient().onPageFinished(webView, loaded);
		settle();

		List<String> args = tokens(System.getProperty("start.args", ""));
		// Each "--call" is followed by a target and then its arguments, up to the next "--call".
		// For example, "--call Mister.getVersion --call Mister.consume coins" makes two calls,
		// with [] and then [coins].
		for (int i = 0; i < args.size(); i++) {
			if (!args.get(i).equals("--call")) {
				throw new IllegalArgumentException("expected --call, got " + args.get(i));
			}
			int end = i + 2;
			while (end < args.size() && !args.get(end).equals("--call")) {
				end++;
			}
			String target = args.get(i + 1);
			List<String> callArgs = args.subList(i + 2, end);
			Object result = call(webView, target, callArgs);
			System.out.println(target + callArgs + " -> " + result);
			settle();
			follow();
			// The loop's own i++ then lands on the next "--call".
			i = end - 1;
		}
		screenshot(main);
	}

	private Object call(WebView webView, String target, List<String> args) throws Exception {
		// The target needs a dot, and the first dot splits the JS name from the method.
		// "Mister.consume" gives "Mister" and "consume".
		String name = target.substring(0, target.indexOf('.'));
		String methodName = target.substring(target.indexOf('.') + 1);
		Object bridge = shadowOf(webView).getJavascriptInterface(name);
		if (bridge == null) {
			throw new IllegalArgumentException("no JS object " + name);
		}
		// Only @JavascriptInterface methods are reachable, as from a page. The first method
		// matching by name and argument count is used.
		for (Method method : bridge.getClass().getMethods()) {
			if (method.getName().equals(methodName) && method.isAnnotationPresent(JavascriptInterface.class)
					&& method.getParameterCount() == args.size()) {
				Class<?>[] types = method.getParameterTypes();
				Object[] values = new Object[types.length];
				for (int i = 0; i < types.length; i++) {
					values[i] = convert(types[i], args.get(i));
				}
				return method.invoke(bridge, values);
			}
		}
		throw new IllegalArgumentException("no method " + target + " with " + args.size() + " arguments");
	}

	/** Converts an argument as the WebView converts a JS value for a Java parameter. */
	private static Object convert(Class<?> type, String value) {
		// "null" becomes null for every type, and invoke then throws for a primitive parameter.
		if (value.equals("null")) {
			return null;
		} else if (type == boolean.class) {
			return Boolean.parseBoolean(value);
		} else if (type == int.class) {
			return Integer.parseInt(value);
		} else if (type == double.class) {
			return Double.parseDouble(value);
		} else if (type == String[].class) {
			// "a,b" gives ["a", "b"].
			return value.split(",");
		}
		// Any other type gets the string itself.
		return value;
	}

	/** Starts each activity the app asked for, as Android would, and shows it. */
	private void follow() throws Exception {
		Intent intent;
		// Drains every activity the app asked for. An intent without a component, such as a
		// chooser, is only printed.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			System.out.println("started: " + intent);
			// Without a component there is no class to build.
			if (intent.getComponent() == null) {
				continue;
			}
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			settle();
			screenshot(activity);
		}
	}

	/** Runs the main thread's queued work, giving background requests a moment to answer. */
	private static void settle() throws InterruptedException {
		// 20 rounds of 50 ms give background threads about one second to post their answers. The
		// last idle runs whatever arrived during the final sleep.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void screenshot(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		// createBitmap throws when the decor view has a zero width or height, so the view must
		// already be laid out.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		screens.mkdirs();
		// The counter keeps files in the order shown, e.g. "1-MainActivity.png".
		File file = new File(screens, (++shots) + "-" + activity.getClass().getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + file.getPath());
	}

	/** Splits on white space; single quotes keep an argument's spaces. */
	private static List<String> tokens(String line) {
		List<String> tokens = new ArrayList<>();
		StringBuilder current = null;
		boolean quoted = false;
		for (char c : line.toCharArray()) {
			// A quote toggles quoting and also starts a token, so '' gives an empty argument.
			// Quotes are dropped, so a'b c' gives "ab c".
			if (c == '\'') {
				quoted = !quoted;
				if (current == null) {
					current = new StringBuilder();
				}
			} else if (Character.isWhitespace(c) && !quoted) {
				if (current != null) {
					tokens.add(current.toString());
					current = null;
				}
			} else {
				if (current == null) {
					current = new StringBuilder();
				}
				current.append(c);
			}
		}
		// An unclosed quote keeps the rest of the line as one token.
		if (current != null) {
			tokens.add(current.toString());
		}
		return tokens;
	}
}
