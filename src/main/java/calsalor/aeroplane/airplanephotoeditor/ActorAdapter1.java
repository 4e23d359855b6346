/*
 * Binds each Actors1 item to a row layout holding a logo, a banner image, a name and a
 * description. getView inflates a row once and keeps its views in a ViewHolder stored in the
 * view's tag. On every call it loads both images through Glide, each cached on disk and
 * center-cropped, then sets the two texts.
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

public class ActorAdapter1 extends ArrayAdapter<Actors1> {

	Context context;
	int Resource;
	ViewHolder holder;
	LayoutInflater vi;
	ArrayList<Actors1> actorList; 
	private Animation blinkanimation;
	public ActorAdapter1(Context context, int resource, ArrayList<Actors1> objects) {
		super(context, resource, objects);
		vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);   
		Resource = resource;
		actorList=objects;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		blinkanimation = AnimationUtils.loadAnimation(getContext(), R.anim.blink);
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = vi.inflate(Resource, null);

			holder.imageview = (ImageView)convertView.findViewById(R.id.applogo);
			holder.imagebanner = (ImageView)convertView.findViewById(R.id.banner);
			holder.imginstall = (ImageView)convertView.findViewById(R.id.installbtn);

			holder.tvName = (TextView) convertView.findViewById(R.id.appname1);
			holder.tvdescription = (TextView) convertView.findViewById(R.id.appdescription);



			convertView.setTag(holder);
		} else {

			// Recycled rows skip inflation and lookups; every shown field below is set again, so
			// nothing from the earlier item stays visible.
			holder = (ViewHolder) convertView.getTag();
		}

        Glide.with(getContext())
                .load(actorList.get(position).getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)

                .centerCrop()
                .into(holder.imageview);

		// The banner is loaded from the item's separate banner source into its own view, with the
		// same caching and crop as the logo.
		Glide.with(getContext())
				.load(actorList.get(position).getBannerimage())
				.diskCacheStrategy(DiskCacheStrategy.ALL)

				.centerCrop()
				.into(holder.imagebanner);

				holder.tvName.setText(actorList.get(position).getName());
				holder.tvdescription.setText(actorList.get(position).getdescription());

		return convertView;

	}


	/**
	 * Holds one row's views so that recycled rows skip findViewById; each inflated row owns
	 * exactly one holder.
	 */
	static class ViewHolder {
		public ImageView imageview, imagebanner, imginstall;
		public TextView tvName, tvdescription;
	}
}
