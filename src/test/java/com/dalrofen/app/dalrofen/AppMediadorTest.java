/*
 * Checks the AppMediador helpers in a single Robolectric test. Broadcasts must reach a receiver
 * only for the actions it registered and only while it is registered. Services must start with
 * their extras and stop by class, and activities must launch for result with the given request
 * code. Volley requests must be cancelled together by tag, with an empty tag replaced by
 * AppMediador.TAG.
 */
package com.dalrofen.app.dalrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import com.android.volley.toolbox.StringRequest;
import com.dalrofen.app.dalrofen.vista.VistaBuscar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppMediadorTest {

    /**
     * A minimal service that serves only as the target class for the start and stop intents;
     * binding returns null.
     */
    public static class Servicio extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    @Test
    public void difusionesServiciosActividadesYColaDePeticiones() {
        AppMediador app = AppMediador.getInstance();
        Bundle extras = new Bundle();
        extras.putString("dato", "x");

        final List<String> recibidas = new ArrayList<String>();
        BroadcastReceiver receptor = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                recibidas.add(intent.getAction() + intent.getStringExtra("dato"));
            }
        };
        // The receiver is registered for "uno" and "dos" only, so "tres" must not arrive.
        app.registerReceiver(receptor, new String[] {"uno", "dos"});
        app.sendBroadcast("dos", extras);
        app.sendBroadcast("tres", extras);
        // Delivery is posted to the main looper, so the looper is idled before anything is read;
        // otherwise the list could still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        app.unRegisterReceiver(receptor);
        // This broadcast is sent after unregistering, so it must not be recorded. The list must
        // end as just "dosx", the action followed by the extra.
        app.sendBroadcast("uno", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("dosx"), recibidas);

        app.launchService(Servicio.class, extras);
        // Robolectric records started and stopped services without running them, so the component
        // and extras can be read back from the intent.
        Intent iniciado = shadowOf(app).getNextStartedService();
        assertEquals(Servicio.class.getName(), iniciado.getComponent().getClassName());
        assertEquals("x", iniciado.getStringExtra("dato"));
        app.stopService(Servicio.class);
        assertEquals(Servicio.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        Activity actividad = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 7 must come back unchanged on the recorded launch.
        app.launchActivityForResult(VistaBuscar.class, actividad, 7, extras);
        ShadowActivity.IntentForResult lanzada = shadowOf(actividad).getNextStartedActivityForResult();
        assertEquals(7, lanzada.requestCode);
        assertEquals(VistaBuscar.class.getName(), lanzada.intent.getComponent().getClassName());

        StringRequest conEtiqueta = new StringRequest("http://127.0.0.1:9/", null, null);
        StringRequest sinEtiqueta = new StringRequest("http://127.0.0.1:9/", null, null);
        // These requests are only queued and cancelled; the test reads their tag and cancel flag,
        // not any answer.
        app.addToRequestQueue(conEtiqueta, "ofertas");
        app.addToRequestQueue(sinEtiqueta, "");
        // The empty tag was replaced by AppMediador.TAG, so cancelling "ofertas" must leave this
        // request alone.
        assertEquals(AppMediador.TAG, sinEtiqueta.getTag());
        app.cancelPendingRequests("ofertas");
        assertTrue(conEtiqueta.isCanceled());
        assertFalse(sinEtiqueta.isCanceled());
    }
}
