/*
 * Bridges a Cordova call to the Sunmi print helper: execute handles only the printFxTemplate
 * action, passing the application context and argument array to printExample, then reports success
 * with that same array or an error.
 */
package cordova.plugin.sunmiprint;

import android.content.Context;

import cn.com.pelribex.fx.librarysunmiprint.SunmiPrintHelper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Cordova plugin for printing templates on a Sunmi printer.
 *
 */
public class Sunmiprint extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (action.equals("printFxTemplate")) {
            Context context = this.cordova.getActivity().getApplicationContext();
            this.printFxTemplate(context,args, callbackContext);
            return true;
        }
        // Any other action returns false, which Cordova reports as an unrecognised action.
        return false;
    }

    private void printFxTemplate(Context context,JSONArray data,CallbackContext callbackContext) {
        // A null or empty argument array is rejected without printing.
        if (data != null && data.length() > 0) {
            try {
                    SunmiPrintHelper.getInstance().printExample(context,data);
            } catch (JSONException e) {
                // The early return skips the success callback, so each call is answered only once.
                callbackContext.error(e.toString());
                return;
            }
            callbackContext.success(data);
        } else {
            callbackContext.error("Expected one non-empty string argument.");
        }
    }
}
