/*
 * ProgressDialog that keeps the Activity it was built with and skips show and dismiss once that
 * Activity is finishing. This avoids window calls on an Activity that is being torn down.
 */
package app.web;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import app.util.NetworkUtils;

public class SafeProgressDialog extends ProgressDialog {

    public Activity activity;
    /**
     * Ventana de progreso que solo se muestra o se cierra si la activity no está terminando.
     *
     * @param context Contexto actual o activity de la navegación.
     */
    public SafeProgressDialog(Context context) {
        super(context);
        if (!NetworkUtils.isNull(context)) {
            // The context must be an Activity, or this cast throws ClassCastException. A null
            // context leaves activity null, so the dialog never shows.
            activity = (Activity) context;
        }
    }
    /**
     * Ventana de progreso que solo se muestra o se cierra si la activity no está terminando.
     *
     * @param context Contexto actual o activity de la navegación.
     * @param theme Id del tema.
     */
    public SafeProgressDialog(Context context, int theme) {
        super(context, theme);
        if (!NetworkUtils.isNull(context)) {
            activity = (Activity) context;
        }
    }
    /**
     * Cierra la ventana de diálogo si no se está cerrando la activity.
     */
    @Override
    public void dismiss() {
        // When the dismissal is skipped the dialog stays showing, which is why ErrorWebViewClient
        // limits its retries.
        if (!NetworkUtils.isNull(activity) && !activity.isFinishing()) {
            super.dismiss();
        }
    }
    /**
     * Muestra la ventana de diálogo si no se está cerrando la activity.
     */
    @Override
    public void show() {
        if (!NetworkUtils.isNull(activity) && !activity.isFinishing()) {
            super.show();
        }
    }
}
