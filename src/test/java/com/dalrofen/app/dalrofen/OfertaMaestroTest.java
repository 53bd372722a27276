/*
 * Checks the offer list activity against the model. Each row shows the offer's date split into
 * month, day and year, plus its title, company, contract and place. A tap starts the detail
 * activity with the row position, and a new intent followed by resume shows offers loaded in
 * between.
 */
package com.dalrofen.app.dalrofen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrofen.app.dalrofen.vista.VistaOfertaDetalle;
import com.dalrofen.app.dalrofen.vista.VistaOfertaMaestro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OfertaMaestroTest {

    /**
     * Rows are read through the adapter, so the id must name a TextView inside the row or the cast
     * throws.
     */
    private static String texto(View fila, int id) {
        return ((TextView) fila.findViewById(id)).getText().toString();
    }

    @Test
    public void muestraLasOfertasDelModeloYUnToqueAbreSuDetalle() throws Exception {
        Entorno.cargarOfertas(Entorno.oferta("1", "Enfermero/a", "Getafe", "15-03-2026"),
                Entorno.oferta("2", "Cocinero/a", "Madrid", "01-05-2026"));
        VistaOfertaMaestro maestro = Robolectric.buildActivity(VistaOfertaMaestro.class).setup().get();
        ListView lista = maestro.findViewById(R.id.lista_ofertas);

        // A null convertView makes the adapter build a new row for position 0 rather than reuse
        // one.
        View fila = lista.getAdapter().getView(0, null, lista);
        // From "15-03-2026": month 03 gives "MAR", day "15", year "2026".
        assertEquals("MAR", texto(fila, R.id.mes));
        assertEquals("15", texto(fila, R.id.dia));
        assertEquals("2026", texto(fila, R.id.ano));
        assertEquals("Enfermero/a", texto(fila, R.id.titulo));
        // The company text follows the offer id, like "Puesto 4" for id 4 in ModeloTest.
        assertEquals("Empresa 1", texto(fila, R.id.empresa));
        assertEquals("Indefinido", texto(fila, R.id.contrato));
        assertEquals("Getafe, Madrid", texto(fila, R.id.localidadProvincia));

        lista.performItemClick(lista.getAdapter().getView(1, null, lista), 1, 1);
        Intent detalle = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VistaOfertaDetalle.class.getName(), detalle.getComponent().getClassName());
        // -1 is only the fallback when the extra is missing; the clicked position 1 must arrive as
        // "posicion".
        assertEquals(1, detalle.getIntExtra("posicion", -1));
    }

    @Test
    public void vueltaAlFrenteMuestraLaListaNueva() throws Exception {
        Entorno.cargarOfertas(Entorno.oferta("1", "Enfermero/a", "Getafe", "15-03-2026"));
        ActivityController<VistaOfertaMaestro> maestro = Robolectric.buildActivity(VistaOfertaMaestro.class).setup();

        // a search replaces the offers and brings the open list back (CLEAR_TOP, SINGLE_TOP)
        maestro.pause();
        Entorno.cargarOfertas(Entorno.oferta("2", "Cocinero/a", "Madrid", "01-05-2026"),
                Entorno.oferta("3", "Guía", "Toledo", "02-05-2026"));
        maestro.newIntent(new Intent()).resume();

        ListView lista = maestro.get().findViewById(R.id.lista_ofertas);
        // Two rows, led by the second load's first offer, show the list was rebuilt from the model
        // rather than kept from the first load.
        assertEquals(2, lista.getCount());
        assertEquals("Cocinero/a", texto(lista.getAdapter().getView(0, null, lista), R.id.titulo));
    }
}
