/*
 * Android screen that shows one job offer together with the user's application to it. It registers
 * with the AppMediador singleton, takes its presenter from there, binds its buttons and text
 * views, and then asks the presenter to fill the screen for the list position passed in the
 * launching Intent. The setters below write the values into the bound views, or keep the offer's
 * address for the link button. Button clicks go to the presenter for login or search, go back, or
 * open that address. Analytics tracking is started and stopped with the activity's visible
 * lifetime.
 */
package com.dalrofen.app.dalrofen.vista;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.dalrofen.app.dalrofen.AppMediador;
import com.dalrofen.app.dalrofen.R;
import com.dalrofen.app.dalrofen.presentador.IPresentadorOfertaDetalleProceso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VistaOfertaDetalleProceso extends Activity implements IVistaOfertaDetalleProceso,View.OnClickListener{
		
		private Button boton_sesion;
		private Button boton_buscar;
		private Button boton_atras;
	
		private AppMediador appMediador;
		private IPresentadorOfertaDetalleProceso presentadorOfertaDetalleProceso;
		
		private TextView titulo;
		private TextView empresa;
		private TextView sector_actividad;
		private TextView dia;
		private TextView mes;
		private TextView ano;
		private TextView centro_trabajo;
		private TextView puesto;
		private TextView categoria;
		private TextView fecha_caducidad;
		private TextView contrato;
		private TextView salario;
		private TextView perfil;
		private TextView fecha_inscripcion;
		private TextView estado;
		private Button link_detalle_oferta;
		
		/**
		 * Address stored by setURL and not shown on screen; it is read only when the link button
		 * is clicked.
		 */
		private String url;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			appMediador = AppMediador.getInstance();
			// The view is registered with the shared mediator before the presenter is asked to
			// fill it at the end of onCreate.
			appMediador.setVistaOfertaDetalleProceso(this);
			presentadorOfertaDetalleProceso = appMediador.getPresentadorOfertaDetalleProceso();
			// Must run before the findViewById calls below, since those search the inflated layout
			// and would return null without it.
			setContentView(R.layout.vista_oferta_detalle_proceso);
			
			boton_sesion = (Button) findViewById(R.id.boton_sesion);
			boton_buscar = (Button) findViewById(R.id.boton_buscar);
			boton_atras = (Button) findViewById(R.id.atras);
			
			boton_buscar.setOnClickListener(this);
			boton_sesion.setOnClickListener(this);
			boton_atras.setOnClickListener(this);
			
			titulo = (TextView) findViewById(R.id.titulo_oferta);
			empresa = (TextView) findViewById(R.id.empresa);
			sector_actividad = (TextView) findViewById(R.id.sector_actividad);
			dia = (TextView) findViewById(R.id.dia);
			mes = (TextView) findViewById(R.id.mes);
			ano = (TextView) findViewById(R.id.ano);
			centro_trabajo = (TextView) findViewById(R.id.centro_trabajo);
			puesto = (TextView) findViewById(R.id.puesto);
			categoria = (TextView) findViewById(R.id.categoria);
			fecha_caducidad = (TextView) findViewById(R.id.fecha_caducidad);
			contrato = (TextView) findViewById(R.id.contrato);
			salario = (TextView) findViewById(R.id.salario);
			link_detalle_oferta = (Button) findViewById(R.id.boton_link_detalle_oferta);
			link_detalle_oferta.setOnClickListener(this);
			perfil = (TextView) findViewById(R.id.perfil);
			fecha_inscripcion = (TextView) findViewById(R.id.fecha_inscripcion);
			estado = (TextView) findViewById(R.id.estado);
			
			// Runs last so every field the setters write to is already bound. getExtras() is null
			// when the Intent carries no extras, and getInt returns 0 when the "posicion" key is
			// missing.
			presentadorOfertaDetalleProceso.mostrarOfertaDetalleProceso(this.getIntent().getExtras().getInt("posicion"));


		}
	
		@Override
		protected void onStart() {
		    super.onStart();
		    EasyTracker.getInstance(this).activityStart(this);
		}

		@Override
		protected void onStop() {
		    super.onStop();
		    EasyTracker.getInstance(this).activityStop(this);
		}
		
		@Override
		public void onClick(View v) {
			
			// Dispatches on the id of the clicked view; ids not listed fall to the default case
			// and do nothing.
			switch (v.getId())
			{
			case R.id.boton_sesion:
				this.presentadorOfertaDetalleProceso.lanzarLogin();
				break;
			case R.id.boton_buscar:
				this.presentadorOfertaDetalleProceso.lanzarBuscar();
				break;
			case R.id.atras:
				this.onBackPressed();
				break;
			case R.id.boton_link_detalle_oferta:
				// Hands the address kept by setURL to the system with ACTION_VIEW, so an app that
				// handles it opens the offer.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				startActivity(intent);
				break;
			default:
				break;	
			}	
		}

		@Override
		public void setTituloOferta(String tituloOferta) {
			this.titulo.setText(tituloOferta);
		}

		@Override
		public void setEmpresa(String empresa) {
			this.empresa.setText(empresa);
		}

		@Override
		public void setSectorActividad(String sectorActividad) {
			this.sector_actividad.setText(sectorActividad);
		}

		@Override
		public void setFechaPublicacion(String fechaPublicacion) {
		    // Expects day-month-year with dashes, e.g. "05-03-2014". If parsing fails, the
		    // exception is printed and fecha keeps its initial value, the current moment, so
		    // today's date is shown instead.
		    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
		    Date fecha = new Date();
		    try {
		        fecha = dateFormat.parse(fechaPublicacion);
		    } catch (ParseException e) {
		        e.printStackTrace();
		    }   
		    // Only the month name uses the Spanish locale; day and year are plain digits in the
		    // default locale.
		    SimpleDateFormat formatoMes = new SimpleDateFormat("MMMM", new Locale("es", "ES"));
		    SimpleDateFormat formatoAno = new SimpleDateFormat("yyyy");
		    SimpleDateFormat formatodia = new SimpleDateFormat("dd");
		    
		    
			// For "05-03-2014" the month name is "marzo", shown as "MAR", with day "05" and year
			// "2014". Every Spanish month name has at least four letters, so substring(0, 3) stays
			// within the string.
			this.mes.setText(formatoMes.format(fecha).substring(0, 3).toUpperCase());
			this.dia.setText(formatodia.format(fecha));
			this.ano.setText(formatoAno.format(fecha));
		}

		@Override
		public void setCentroTrabajo(String centroTrabajo) {
			this.centro_trabajo.setText(centroTrabajo);
			
		}

		@Override
		public void setPuesto(String puesto) {
			this.puesto.setText(puesto);	
		}

		@Override
		public void setCategoria(String categoria) {
			this.categoria.setText(categoria);			
		}

		@Override
		public void setFechaCaducidad(String fechaCaducidad) {
			this.fecha_caducidad.setText(fechaCaducidad);			
		}

		@Override
		public void setTipoContrato(String tipoContrato) {
			this.contrato.setText(tipoContrato);			
		}

		@Override
		public void setSalario(String salario) {
			this.salario.setText(salario);			
		}

		@Override
		public void setURL(String url) {
			this.url = url;			
		}

		@Override
		public void setPerfil(String perfil) {
			this.perfil.setText(perfil);
		}

		@Override
		public void setFechaInscripcion(String fechaInscripcion) {
			this.fecha_inscripcion.setText(fechaInscripcion);
		}

		@Override
		public void setEstadoInscripcion(String estadoInscripcion) {
			this.estado.setText(estadoInscripcion);
		}

	}
