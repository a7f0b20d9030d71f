/*
 * Prints a meal-record slip on a Sunmi device's built-in printer through the Sunmi printer
 * service. The singleton binds to that service, keeps the connected SunmiPrinterService in a field
 * and tracks availability in sunmiPrinter, which bind failures and the connect and disconnect
 * callbacks update. A print call reads string values from a Map, or from the first object of a
 * JSONArray parsed into a Map. It fills a layout's text views and an optional QR image, renders
 * that layout to a 384x160 bitmap, and sends buffered text and bitmap commands. The JSONArray
 * entry point binds first when no service is held yet and prints from the connect callback.
 */
package cn.com.pelribex.fx.librarysunmiprint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Sunmi Print Helper
 */
public class SunmiPrintHelper {
    /**
     * The four status codes stored in sunmiPrinter are 0 for no printer, 1 while checking, 2 for
     * found and 3 for lost after a disconnect.
     */
    public static int CheckSunmiPrinter = 1;
    public static int FoundSunmiPrinter = 2;
    public static int LostSunmiPrinter = 3;

    public static int NoSunmiPrinter = 0x00000000;
    /**
     * Starts at CheckSunmiPrinter and is moved to Found or No by checkSunmiPrinterService, to No
     * when bindService returns false, and to Lost on disconnect.
     */
    public int sunmiPrinter = CheckSunmiPrinter;
    /**
     * Eagerly created single instance, so all callers share one service reference and one status
     * value.
     */
    private static SunmiPrintHelper helper = new SunmiPrintHelper();
    private SunmiPrinterService sunmiPrinterService;
    boolean result;

    /**
     * Shared callback used by initSunmiPrinterService; it stores the service on connect and clears
     * it on disconnect, so a null field means no usable connection.
     */
    private InnerPrinterCallback innerPrinterCallback = new InnerPrinterCallback() {
        @Override
        protected void onConnected(SunmiPrinterService service) {
            sunmiPrinterService = service;
            checkSunmiPrinterService(service);
        }

        @Override
        protected void onDisconnected() {
            sunmiPrinterService = null;
            sunmiPrinter = LostSunmiPrinter;
        }
    };

    public static SunmiPrintHelper getInstance() {
        return helper;
    }

    private SunmiPrintHelper() {
    }

    public SunmiPrinterService getSunmiPrinterService() {
        return sunmiPrinterService;
    }

    /**
     * Binding completes later through innerPrinterCallback; only a false return is handled here,
     * marking the device as having no printer, while an InnerPrinterException is just logged.
     */
    public void initSunmiPrinterService(Context context) {
        try {
            result = InnerPrinterManager.getInstance().bindService(context,
                    innerPrinterCallback);
            if (!result) {
                sunmiPrinter = NoSunmiPrinter;
            }
        } catch (InnerPrinterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the printer manager whether the connected service has a printer; if that check throws,
     * ret stays false and the status becomes NoSunmiPrinter.
     */
    private void checkSunmiPrinterService(SunmiPrinterService service) {
        boolean ret = false;
        try {
            ret = InnerPrinterManager.getInstance().hasPrinter(service);
        } catch (InnerPrinterException e) {
            e.printStackTrace();
        }
        sunmiPrinter = ret ? FoundSunmiPrinter : NoSunmiPrinter;

    }


    /**
     * Print test page
     */
    public void printExample(Context context, final Map map) {

        // Binding reports through a callback, so the field is filled only after onConnected runs
        // on the shared callback.
        if (sunmiPrinterService == null) initSunmiPrinterService(context);

        if (sunmiPrinterService == null) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        // A null or empty map, which is also what parseObj returns on bad JSON, shows the
        // "parameters cannot be empty" toast and prints nothing.
        if (map == null || map.size() == 0) {
            Toast.makeText(context, "参数不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each header value gets a trailing newline so it prints on its own line; a missing key
        // yields an empty string and therefore a blank line.
        String title = getMapValue(map, "title") + "\n";
        String remark = getMapValue(map, "remark") + "\n";
        String residueDays = getMapValue(map, "") + "\n";
        String foodResidueDate = getMapValue(map, "foodResidueDate") + "\n";
        String menudate = getMapValue(map, "menudate") + "\n";
        String barmsg = getMapValue(map, "barmsg");

        // These values are placed in the layout's text views rather than sent as text commands, so
        // they reach the paper only inside the rendered bitmap.
        String itemName = getMapValue(map, "itemName");
        String itemChef = getMapValue(map, "itemChef");
        String eatTime = getMapValue(map, "");
        String foodResidueMember = getMapValue(map, "foodResidueMember");
        //打印布局
        View layout = View.inflate(context, R.layout.layout_print_reserved_sample_bitmap, null);
        // The view lookups assume this layout contains all five ids.
        if (layout != null) {
            ImageView codeImageView = layout.findViewById(R.id.iv_2DCode);
            TextView tvItemName = layout.findViewById(R.id.tv_itemName);
            TextView tvItemChef = layout.findViewById(R.id.tv_itemChef);
            TextView tvEatTime = layout.findViewById(R.id.tv_eatTime);
            TextView tvFoodResidueMember = layout.findViewById(R.id.tv_foodResidueMember);

            tvItemName.setText(itemName);
            tvItemChef.setText(itemChef);
            tvEatTime.setText(eatTime);
            tvFoodResidueMember.setText(foodResidueMember);


            //二维码
            if (!TextUtils.isEmpty(barmsg)) {

                if (codeImageView != null) {
                    Bitmap qrBitmap = Create2DCode(barmsg, 150, 150);
                    if (qrBitmap != null) codeImageView.setImageDrawable(new BitmapDrawable(qrBitmap));
                }
            } else {
                codeImageView.setVisibility(View.GONE);
            }

            // 指定宽高绘制   第一个参数  View   第二个参数  打印纸宽   第三个参数  打印纸高
            Bitmap bitmap = convertView2Bitmap(layout, 384, 160);


            // Commands between enterPrinterBuffer(true) and exitPrinterBuffer(true) are collected
            // in the printer buffer and submitted together when it exits.
            if (bitmap != null) {
                try {
                    sunmiPrinterService.getPrinterPaper();
                    sunmiPrinterService = SunmiPrintHelper.getInstance().getSunmiPrinterService();
                    sunmiPrinterService.enterPrinterBuffer(true);//进入打印缓冲区
                    sunmiPrinterService.printerInit(null);
                    sunmiPrinterService.sendRAWData(new byte[]{}, null);
                    // Alignment 1 centers the 32-size title, then alignment 0 left-aligns the
                    // remaining lines; the bitmap here prints with that left alignment.
                    sunmiPrinterService.setAlignment(1, null);
                    sunmiPrinterService.printTextWithFont(title, "", 32, null);
                    sunmiPrinterService.setAlignment(0, null);

                    sunmiPrinterService.printTextWithFont(remark, null, 20, null);
                    sunmiPrinterService.printTextWithFont(residueDays, null, 22, null);
                    sunmiPrinterService.printTextWithFont(foodResidueDate, null, 22, null);
                    sunmiPrinterService.printTextWithFont(menudate, null, 22, null);
                    sunmiPrinterService.printBitmap(bitmap,null);
                    sunmiPrinterService.sendRAWData(new byte[]{}, null);
                    // Feeds three blank lines after the content before the buffer is submitted.
                    sunmiPrinterService.lineWrap(3, null);
                    sunmiPrinterService.exitPrinterBuffer(true);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Print test page
     */
    public void printExampleFull(Context context, final Map map) {

        // Unlike printExample(Context, Map) this variant never binds, so a service must already be
        // connected or only the toast is shown.
        if (sunmiPrinterService == null) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return;
        }
        if (map == null || map.size() == 0) {
            Toast.makeText(context, "参数不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        String title = getMapValue(map, "title") + "\n";
        String remark = getMapValue(map, "remark") + "\n";
        String residueDays = getMapValue(map, "") + "\n";
        String foodResidueDate = getMapValue(map, "foodResidueDate") + "\n";
        String menudate = getMapValue(map, "menudate") + "\n";
        String barmsg = getMapValue(map, "barmsg");

        String itemName = getMapValue(map, "itemName");
        String itemChef = getMapValue(map, "itemChef");
        String eatTime = getMapValue(map, "");
        String foodResidueMember = getMapValue(map, "foodResidueMember");
        //打印布局
        View layout = View.inflate(context, R.layout.layout_print_reserved_sample, null);
        if (layout != null) {
            ImageView codeImageView = layout.findViewById(R.id.iv_2DCode);
            TextView tvItemName = layout.findViewById(R.id.tv_itemName);
            TextView tvItemChef = layout.findViewById(R.id.tv_itemChef);
            TextView tvEatTime = layout.findViewById(R.id.tv_eatTime);
            TextView tvFoodResidueMember = layout.findViewById(R.id.tv_foodResidueMember);

            tvItemName.setText(itemName);
            tvItemChef.setText(itemChef);
            tvEatTime.setText(eatTime);
            tvFoodResidueMember.setText(foodResidueMember);


            //二维码
            if (!TextUtils.isEmpty(barmsg)) {

                if (codeImageView != null) {
                    Bitmap qrBitmap = Create2DCode(barmsg, 150, 150);
                    if (qrBitmap != null) codeImageView.setImageDrawable(new BitmapDrawable(qrBitmap));
                }
            } else {
                codeImageView.setVisibility(View.GONE);
            }

            // 指定宽高绘制   第一个参数  View   第二个参数  打印纸宽   第三个参数  打印纸高
            Bitmap bitmap = convertView2Bitmap(layout, 384, 160);


            if (bitmap != null) {
                try {
                    sunmiPrinterService = SunmiPrintHelper.getInstance().getSunmiPrinterService();
                    sunmiPrinterService.enterPrinterBuffer(true);//进入打印缓冲区
                    sunmiPrinterService.printerInit(null);
                    sunmiPrinterService.sendRAWData(new byte[]{}, null);
                    sunmiPrinterService.setAlignment(1, null);
                    sunmiPrinterService.printTextWithFont(title, "", 32, null);
                    sunmiPrinterService.setAlignment(0, null);
                    sunmiPrinterService.printTextWithFont(remark, null, 20, null);
                    sunmiPrinterService.printTextWithFont(residueDays, null, 22, null);
                    sunmiPrinterService.printTextWithFont(foodResidueDate, null, 22, null);
                    sunmiPrinterService.printTextWithFont(menudate, null, 22, null);
                    // Re-centers before the bitmap, so the rendered layout prints centered, while
                    // printExample prints it left-aligned.
                    sunmiPrinterService.setAlignment(1, null);
                    sunmiPrinterService.printBitmap(bitmap,null);
                    sunmiPrinterService.sendRAWData(new byte[]{}, null);
                    sunmiPrinterService.lineWrap(3, null);
                    sunmiPrinterService.exitPrinterBuffer(true);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 打印测试页  此方法含绑定
     */
    public void printExample(final Context context, JSONArray params) throws JSONException {
        // Only the first array element is used; getJSONObject throws JSONException if it is
        // missing or is not an object.
        String ps = params.getJSONObject(0).toString();
        final Map finalMap = parseObj(ps);
        // When a service is already held it prints at once; otherwise it binds with a one-off
        // callback and the print runs from onConnected.
        if (sunmiPrinterService != null) {
            printExample(context, finalMap);
            return;
        }
        try {
            result = InnerPrinterManager.getInstance().bindService(context,
                    new InnerPrinterCallback() {
                        // Prints only after storing the service and updating the status, so
                        // printExample(context, map) finds a non-null service and skips its own
                        // bind.
                        @Override
                        protected void onConnected(SunmiPrinterService service) {
                            sunmiPrinterService = service;
                            checkSunmiPrinterService(service);
                            printExample(context, finalMap);
                        }

                        @Override
                        protected void onDisconnected() {
                            sunmiPrinterService = null;
                            sunmiPrinter = LostSunmiPrinter;
                            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                        }
                    });
            if (!result) {
                sunmiPrinter = NoSunmiPrinter;
            }
        } catch (InnerPrinterException e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns an empty string for a null map or a missing or null value, otherwise String.valueOf,
     * so numbers and booleans print as their text form.
     */
    private String getMapValue(Map map, String key) {
        if (map == null) return "";
        if (map.get(key) == null) return "";
        return String.valueOf(map.get(key));
    }

    /**
     * 转换成Map
     */
    private Map<String, Object> parseObj(String jsonStr) {
        // Any parse failure or null result becomes an empty HashMap, so callers never receive
        // null.
        Map<String, Object> json = null;
        try {
            json = JSON.parseObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json == null ? new HashMap<String, Object>() : json;
    }


    // 根据给定的字符串,给定的宽度和高度生成二维码
    private Bitmap Create2DCode(String str, int QR_WIDTH, int QR_HEIGHT) {
        Bitmap bitmap = null;
        try {
            // 需要引入core包

            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Margin 0 removes the quiet zone, so the code fills the requested area.
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            // Sizes come from the returned matrix rather than the requested width and height.
            int width = matrix.getWidth();
            int height = matrix.getHeight();

            int[] pixels = new int[width * height];
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = Color.BLACK;
                    } else {
                        pixels[y * width + x] = Color.WHITE;
                    }

                }
            }

            bitmap = Bitmap.createBitmap(width, height, Bitmap
                    .Config.ARGB_8888);

            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Forces an exact measure of w by h, lays the view out at that size and draws it into an
     * RGB_565 bitmap of the same size.
     */
    public static Bitmap convertView2Bitmap(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        view.layout(0, 0, measuredWidth, measuredHeight);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bitmap);
        // Scales drawing by the ratio of target to measured size; with EXACTLY specs the measured
        // size normally equals w and h, giving a factor of 1, as with 384/384.
        c.scale((float) w / measuredWidth, (float) h / measuredHeight);
        // Enables anti-aliasing and bitmap filtering for every draw, which smooths text and the
        // scaled QR image.
        c.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        view.draw(c);
        return bitmap;
    }

}
