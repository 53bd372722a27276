/*
 * Feeds a ListView with job offers from the list given at construction, and row positions are
 * indexes into that list. getView fills each row's title, company, contract and "locality,
 * province" text. It also splits the publication date into a short Spanish month, the day and the
 * year.
 */
package com.dalrofen.app.dalrofen.vista;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrofen.app.dalrofen.R;
import com.dalrofen.app.dalrofen.modelo.DatosOferta;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdaptadorListaOfertas extends BaseAdapter {

	private Activity activity;
	/**
	 * Fetched lazily from the activity on the first getView, then reused for every later row.
	 */
	private LayoutInflater inflater;
	private List<DatosOferta> ofertas;

	public AdaptadorListaOfertas(Activity activity, List<DatosOferta> ofertas) {
		this.activity = activity;
		this.ofertas = ofertas;
	}

	@Override
	public int getCount() {
		return ofertas.size();
	}

	@Override
	public Object getItem(int location) {
		return ofertas.get(location);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Only a fresh row is inflated; a recycled row keeps its layout but has every field
		// rewritten, so no old offer's data remains.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.list_item, null);

		TextView mes = (TextView) convertView.findViewById(R.id.mes);
		TextView dia = (TextView) convertView.findViewById(R.id.dia);
		TextView ano = (TextView) convertView.findViewById(R.id.ano);
		TextView titulo = (TextView) convertView.findViewById(R.id.titulo);
		TextView empresa = (TextView) convertView.findViewById(R.id.empresa);
		TextView contrato = (TextView) convertView.findViewById(R.id.contrato);
		TextView localidadProvincia = (TextView) convertView.findViewById(R.id.localidadProvincia);

		DatosOferta o = ofertas.get(position);
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
		// If the text is not in dd-MM-yyyy form, parsing fails, the stack trace is printed and the
		// row shows today's date.
		Date fecha = new Date();
		try {
		    fecha = dateFormat.parse(o.getFecha_publicacion());
		} catch (ParseException e) {
		    e.printStackTrace();
		}
		SimpleDateFormat formatoMes = new SimpleDateFormat("MMMM", new Locale("es", "ES"));
		SimpleDateFormat formatoAno = new SimpleDateFormat("yyyy");
		SimpleDateFormat formatodia = new SimpleDateFormat("dd");

		// Only the month uses the Spanish locale; it is cut to three letters and upper-cased, so
		// "05-03-2015" gives MAR, 05 and 2015.
		mes.setText(formatoMes.format(fecha).substring(0, 3).toUpperCase());
		dia.setText(formatodia.format(fecha));
		ano.setText(formatoAno.format(fecha));
		titulo.setText(o.getTitulo());
		empresa.setText(o.getEmpresa());
		contrato.setText(o.getContrato());
		localidadProvincia.setText(o.getLocalidad()+", "+o.getProvincia());
		
		return convertView;
	}
}
