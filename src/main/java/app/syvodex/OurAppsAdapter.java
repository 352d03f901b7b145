/*
 * Feeds a list of app entries into a list view, each row showing the app's title and an icon
 * loaded from its image url. Rows are recycled through a view holder kept in the row's tag, so
 * inflation and view lookup happen only when no view is handed back for reuse.
 */
package app.syvodex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.zalvaro.all.video.downloader.R;
import com.zalvaro.all.video.downloader.models.OurAppsResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class OurAppsAdapter extends BaseAdapter   {

    public Activity activity;
    public ArrayList<OurAppsResponse.OurApps> apps;

    public OurAppsAdapter(Activity a, ArrayList<OurAppsResponse.OurApps> b, ArrayList<Bitmap> c) {
        activity = a;
        apps = b;
    }

    public int getCount() {
        return apps.size();
    }

    public Object getItem(int position) {
        return apps.get(position);
    }

    public long getItemId(int position) {
        // Returns the position of the first entry equal to the one at this position, so equal
        // entries share an id.
        return apps.indexOf(apps.get(position));
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null convertView means there is no row to recycle; otherwise the holder saved in its
        // tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ourapps_back, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.txtTitle);
            holder.iconView = (ImageView) convertView.findViewById(R.id.ivIcon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OurAppsResponse.OurApps appInfo = apps.get(position);
        holder.titleView.setText(apps.get(position).getTitle());
        holder.iconView.setTag(appInfo.getTitle());

        try
        {
            ContextWrapper cw = new ContextWrapper(activity);
            // Looks for a file named after the title in the app's private imageDir directory; a
            // read failure is only printed.
            File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
            File mypath = new File(directory, appInfo.getTitle());

            if (mypath.exists()) {
                try (FileInputStream in = new FileInputStream(mypath)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                }
            }
        }
        catch (IOException e1){
            e1.printStackTrace();
        }

        // Lazily create the shared image loader instance
        Context context = activity;
        String imageUrl = appInfo.getImg_url();
        // Picasso fetches the url into the icon and shows the error drawable if the load fails.
        Picasso.with(activity).load(imageUrl).error(R.drawable.ic_error).into(holder.iconView, new Callback.EmptyCallback());

        return convertView;
    }

    /**
     * Holds the two child views of a row so recycled rows skip findViewById.
     */
    public class ViewHolder{
        public TextView titleView;
        public ImageView iconView;
    }

}
