/*
 * Checks SunmiPrintHelper directly, without Cordova, against the stub printer service. The helper
 * is a process-wide singleton, so @Before forces a known start: it binds once to reach the shared
 * printer and drain it, then unbinds by clearing the private service field and resetting the
 * printer state. Each test binds again with initSunmiPrinterService and reads the printer's
 * output, in order, through takePrinted.
 */
package cn.com.pelribex.fx.librarysunmiprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.sunmi.peripheral.printer.SunmiPrinterService.Text;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SunmiPrintHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SunmiPrintHelper helper = SunmiPrintHelper.getInstance();

    /** Empties the printer and leaves the helper unbound, whatever earlier tests did. */
    @Before
    public void startUnbound() throws Exception {
        helper.initSunmiPrinterService(context);
        // Bind first: getSunmiPrinterService only has a printer while bound, and that printer is
        // shared, so output from earlier tests must be drained here.
        helper.getSunmiPrinterService().takePrinted();
        // Reflection is needed because the field is private; setting it to null makes the next
        // test bind from scratch.
        Field service = SunmiPrintHelper.class.getDeclaredField("sunmiPrinterService");
        service.setAccessible(true);
        service.set(helper, null);
        helper.sunmiPrinter = SunmiPrintHelper.CheckSunmiPrinter;
    }

    @Test
    public void initFindsThePrinter() {
        helper.initSunmiPrinterService(context);

        assertNotNull(helper.getSunmiPrinterService());
        assertEquals(SunmiPrintHelper.FoundSunmiPrinter, helper.sunmiPrinter);
    }

    @Test
    public void printExampleFullPrintsHeaderLinesAndLabel() {
        Map<String, Object> map = new HashMap<>();
        map.put("title", "留样");
        map.put("menudate", "午餐");
        map.put("itemName", "鸡丁");
        map.put("barmsg", "FX-0001");
        helper.initSunmiPrinterService(context);
        helper.printExampleFull(context, map);

        List<Object> printed = helper.getSunmiPrinterService().takePrinted();
        // Keys missing from the map still print a bare newline in their slot, so the slots stay
        // fixed: title at size 32, then empty lines at 20, 22 and 22, then menudate at 22.
        assertEquals(List.of(new Text("留样\n", 32), new Text("\n", 20), new Text("\n", 22), new Text("\n", 22),
                new Text("午餐\n", 22)), printed.subList(0, 5));
        Bitmap label = (Bitmap) printed.get(5);
        assertEquals(384, label.getWidth());
        assertEquals(160, label.getHeight());
    }

    @Test
    public void printExampleFullRefusesAnEmptyLabel() {
        helper.initSunmiPrinterService(context);
        // An empty map shows the toast and leaves the printer untouched.
        helper.printExampleFull(context, new HashMap<>());

        assertEquals("参数不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(helper.getSunmiPrinterService().takePrinted().isEmpty());
    }
}
