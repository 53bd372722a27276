/*
 * Feeds a ListView with the user's application processes from the list given at construction,
 * showing each one's title and state text with an icon chosen from that state.
 */
package com.dalrofen.app.dalrofen.vista;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrofen.app.dalrofen.R;
import com.dalrofen.app.dalrofen.modelo.DatosProceso;

import java.util.List;

public class AdaptadorListaProcesos extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	private List<DatosProceso> procesos;

	public AdaptadorListaProcesos(Activity activity, List<DatosProceso> procesos) {
		this.activity = activity;
		this.procesos = procesos;
	}

	@Override
	public int getCount() {
		return procesos.size();
	}

	@Override
	public Object getItem(int location) {
		return procesos.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The inflater is fetched from the activity once, on first use; only a null convertView
		// gets a freshly inflated list_item_proceso row.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		if (convertView == null)
			convertView = inflater.inflate(R.layout.list_item_proceso, null);
		
		ImageView imagenEstado = (ImageView) convertView.findViewById(R.id.imagenEstado);
		TextView titulo = (TextView) convertView.findViewById(R.id.titulo);
		TextView estado = (TextView) convertView.findViewById(R.id.estado);

		DatosProceso p = procesos.get(position);
		
		// The states are matched including their trailing space: Descartado and Seleccionado
		// ignore case, Inscrito must match exactly. Any other value, e.g. "Descartado" without the
		// space, gets the en-proceso icon.
		if(p.getEstado().compareToIgnoreCase("Descartado ")==0)
		{
			imagenEstado.setImageResource(R.drawable.estado_descartado);
		}
		else if(p.getEstado().compareToIgnoreCase("Seleccionado ")==0)
		{
			imagenEstado.setImageResource(R.drawable.estado_seleccionado);
		}
		else if(p.getEstado().equals("Inscrito "))
		{
			imagenEstado.setImageResource(R.drawable.estado_inscrito);
		}
		else
		{
			imagenEstado.setImageResource(R.drawable.estado_enproceso);
		}
		
		titulo.setText(p.getTitulo());
		estado.setText(p.getEstado());
		
		
		
		return convertView;
	}
}
