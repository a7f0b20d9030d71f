/*
 * Tests the plugin's printFxTemplate action through SunmiprintExample.exec. Each test checks both
 * the result Cordova would pass to JavaScript and what reached the stub printer. Native graphics
 * mode makes bitmaps hold real pixels, so the label's QR area can be measured. Every test starts
 * with the shared printer drained and the helper unbound, so the plugin must bind again.
 */
package cordova.plugin.sunmiprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import cn.com.pelribex.fx.librarysunmiprint.SunmiPrintHelper;

import com.sunmi.peripheral.printer.SunmiPrinterService;
import com.sunmi.peripheral.printer.SunmiPrinterService.Text;

import org.apache.cordova.PluginResult;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SunmiprintTest {
    /**
     * %s sits before the closing brace, so a test can add a barmsg field or leave it out.
     */
    private static final String LABEL = "[{\"title\":\"留样\",\"remark\":\"备注\",\"foodResidueDate\":\"12-16 11:30\","
            + "\"menudate\":\"午餐\",\"itemName\":\"鸡丁\",\"itemChef\":\"王\",\"foodResidueMember\":\"李\"%s}]";
    private SunmiPrinterService printer;

    @Before
    public void clearPrinterAndUnbind() throws Exception {
        SunmiPrintHelper.getInstance().initSunmiPrinterService(RuntimeEnvironment.getApplication());
        printer = SunmiPrintHelper.getInstance().getSunmiPrinterService();
        // Bind first, keep the printer reference past the unbinding below, and drain it.
        printer.takePrinted();
        Field service = SunmiPrintHelper.class.getDeclaredField("sunmiPrinterService");
        service.setAccessible(true);
        service.set(SunmiPrintHelper.getInstance(), null);
    }

    @Test
    public void printsHeaderLinesAndLabelWithQrCode() {
        String args = String.format(LABEL, ",\"barmsg\":\"FX-0001\"");
        List<PluginResult> results = SunmiprintExample.exec("printFxTemplate", args);

        assertEquals(1, results.size());
        assertEquals(PluginResult.Status.OK.ordinal(), results.get(0).getStatus());
        // The OK result carries the raw args string back unchanged.
        assertEquals(args, results.get(0).getMessage());
        List<Object> printed = printer.takePrinted();
        assertEquals(List.of(new Text("留样\n", 32), new Text("备注\n", 20), new Text("\n", 22),
                new Text("12-16 11:30\n", 22), new Text("午餐\n", 22)), printed.subList(0, 5));
        Bitmap label = (Bitmap) printed.get(5);
        assertEquals(384, label.getWidth());
        assertEquals(160, label.getHeight());
        assertTrue(darkShareOfQrArea(label) > 0.3);
        // Seven items: five text lines, the label bitmap and one more item after it.
        assertEquals(7, printed.size());
    }

    @Test
    public void printsNumericValues() {
        List<PluginResult> results = SunmiprintExample.exec("printFxTemplate", "[{\"menudate\":20261216}]");

        assertEquals(PluginResult.Status.OK.ordinal(), results.get(0).getStatus());
        // A JSON number is printed as its plain digits in the menudate slot, index 4.
        assertEquals(new Text("20261216\n", 22), printer.takePrinted().get(4));
    }

    @Test
    public void leavesQrCodeOffWithoutBarmsg() {
        SunmiprintExample.exec("printFxTemplate", String.format(LABEL, ""));

        Bitmap label = (Bitmap) printer.takePrinted().get(5);
        // Without barmsg every pixel of the QR area is light, so the share is exactly zero.
        assertEquals(0.0, darkShareOfQrArea(label), 0.0);
    }

    @Test
    public void reportsBadArgsAndUnknownActions() {
        PluginResult empty = SunmiprintExample.exec("printFxTemplate", "[]").get(0);
        assertEquals(PluginResult.Status.ERROR.ordinal(), empty.getStatus());
        assertEquals("Expected one non-empty string argument.", empty.getStrMessage());

        List<PluginResult> notAnObject = SunmiprintExample.exec("printFxTemplate", "[\"text\"]");
        // One result only: the JSON error is reported once and no other result follows it.
        assertEquals(1, notAnObject.size());
        assertEquals(PluginResult.Status.ERROR.ordinal(), notAnObject.get(0).getStatus());
        assertTrue(notAnObject.get(0).getStrMessage().startsWith("org.json.JSONException"));

        PluginResult unknown = SunmiprintExample.exec("printTemplate", "[{}]").get(0);
        assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(), unknown.getStatus());
        // None of the three calls printed anything.
        assertTrue(printer.takePrinted().isEmpty());
    }

    /** The share of dark pixels where the 150 px QR code stands, at the label's right. */
    private static double darkShareOfQrArea(Bitmap label) {
        int dark = 0;
        // Rows 5 to 154 and columns 229 to 378 form a 150 by 150 square that ends 5 px from the
        // 384 px edge. A pixel counts as dark when its red channel is below 128, so 11250 dark
        // pixels give 11250 / 22500 = 0.5.
        for (int y = 5; y < 155; y++) {
            for (int x = 229; x < 379; x++) {
                if (Color.red(label.getPixel(x, y)) < 128) {
                    dark++;
                }
            }
        }
        return dark / (150.0 * 150.0);
    }
}
