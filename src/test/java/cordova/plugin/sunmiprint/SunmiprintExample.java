/*
 * Drives the Sunmiprint plugin end to end through a real Cordova web view on a Robolectric
 * activity, catching its results instead of sending them to JavaScript. exec builds a fresh
 * activity and web view on every call, so each call loads the plugin anew. The printer the plugin
 * prints to comes from the shared helper singleton, which run reads after the call.
 */
package cordova.plugin.sunmiprint;

import android.app.Activity;
import android.graphics.Bitmap;

import cn.com.pelribex.fx.librarysunmiprint.SunmiPrintHelper;

import com.sunmi.peripheral.printer.SunmiPrinterService;

import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the plugin as a Cordova app does: Cordova's PluginManager calls Sunmiprint's printFxTemplate with
 * the JSON args of the system property "args" (a sample label when none is given). It prints the plugin
 * result that Cordova would send to JavaScript, then what the printer received.
 */
@RunWith(RobolectricTestRunner.class)
public class SunmiprintExample {
    /**
     * A JSON array holding one object of label fields; pass -Dargs to the test JVM to print
     * something else.
     */
    static final String SAMPLE_ARGS = "[{\"title\":\"留样标签\",\"remark\":\"留样48小时\","
            + "\"foodResidueDate\":\"2026-12-16 11:30\",\"menudate\":\"2026-12-16 午餐\",\"itemName\":\"宫保鸡丁\","
            + "\"itemChef\":\"王师傅\",\"foodResidueMember\":\"李明\",\"barmsg\":\"FX-20261216-0001\"}]";

    /** Loads the plugin into a Cordova web view, calls it and returns the results meant for JavaScript. */
    static List<PluginResult> exec(String action, String rawArgs) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CordovaPreferences preferences = new CordovaPreferences();
        List<PluginResult> results = new ArrayList<>();
        // Overriding sendPluginResult collects every result the plugin sends, for any callback id,
        // into results in order.
        CordovaWebViewImpl webView = new CordovaWebViewImpl(CordovaWebViewImpl.createEngine(activity, preferences)) {
            @Override
            public void sendPluginResult(PluginResult result, String callbackId) {
                results.add(result);
            }
        };
        webView.init(new CordovaInterfaceImpl(activity),
                List.of(new PluginEntry("Sunmiprint", "cordova.plugin.sunmiprint.Sunmiprint", false)), preferences);
        // Sunmiprint1 is just a callback id; the override above catches results whatever it is.
        webView.getPluginManager().exec("Sunmiprint", action, "Sunmiprint1", rawArgs);
        return results;
    }

    @Test
    public void run() {
        for (PluginResult result : exec("printFxTemplate", System.getProperty("args", SAMPLE_ARGS))) {
            // StatusMessages is indexed by the status ordinal, which gives a readable name for
            // each status.
            System.out.println("result: " + PluginResult.StatusMessages[result.getStatus()] + " " + result.getMessage());
        }
        SunmiPrinterService printer = SunmiPrintHelper.getInstance().getSunmiPrinterService();
        // A null service means the plugin never bound the printer, so there is nothing to read.
        for (Object printed : printer == null ? List.of() : printer.takePrinted()) {
            if (printed instanceof SunmiPrinterService.Text text) {
                // quote escapes the trailing newline, so each printed line stays on one line of
                // output.
                System.out.println("printed: text, size " + text.size() + ": " + JSONObject.quote(text.text()));
            } else if (printed instanceof Bitmap bitmap) {
                System.out.println("printed: bitmap " + bitmap.getWidth() + " x " + bitmap.getHeight());
            } else {
                System.out.println("printed: " + printed);
            }
        }
    }
}
