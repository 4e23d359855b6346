/*
 * Binds each Actors item of a list to a row layout that shows a logo image and a name. The
 * constructor keeps the caller's list and the row layout id. getView builds a row once, keeps its
 * views in a ViewHolder stored in the view's tag, and on every call loads the image with Glide and
 * sets the text.
 */
package calsalor.aeroplane.airplanephotoeditor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class ActorAdapter extends ArrayAdapter<Actors> {

	Context context;
	int Resource;
	ViewHolder holder;
	LayoutInflater vi;
	ArrayList<Actors> actorList; 
	private Animation blinkanimation;
	public ActorAdapter(Context context, int resource, ArrayList<Actors> objects) {
		super(context, resource, objects);
		vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);   
		Resource = resource;
		actorList=objects;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A new animation is loaded on every call, so each row gets its own instance instead of
		// sharing one.
		blinkanimation = AnimationUtils.loadAnimation(getContext(), R.anim.blink);
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = vi.inflate(Resource, null);

			holder.imageview = (ImageView)convertView.findViewById(R.id.applogo);
			holder.tvName = (TextView) convertView.findViewById(R.id.appname);
			// The view is marked selected once, when the row is built; a TextView runs a marquee
			// only while it is selected.
			holder.tvName.setSelected(true);

			convertView.setTag(holder);
		} else {

			// A recycled row already carries its holder in its tag from the branch above, so the
			// view lookups are not repeated.
			holder = (ViewHolder) convertView.getTag();
		}

	
        Glide.with(getContext())
                .load(actorList.get(position).getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)

                .centerCrop()
                .into(holder.imageview);
		
		holder.tvName.setText(actorList.get(position).getName());
		holder.imageview.setAnimation(blinkanimation);

		return convertView;

	}


	static class ViewHolder {
		public ImageView imageview;
		public TextView tvName;
	}
}
