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

import com.zalvaro.all.video.downloader.R;
import com.zalvaro.all.video.downloader.models.OurAppsResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class OurAppsAdapter extends BaseAdapter   {

    public Activity activity;
    public ArrayList<OurAppsResponse.OurApps> apps;

    public OurAppsAdapter(Activity a, ArrayList<OurAppsResponse.OurApps> b, ArrayList<Bitmap> c) {
        activity = a;
        apps = b;
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;
    }

    public int getCount() {
        return apps.size();
    }

    public Object getItem(int position) {
        return apps.get(position);
    }

    public long getItemId(int position) {
        return apps.indexOf(apps.get(position));
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
            File mypath = new File(directory, appInfo.getTitle());

            if (mypath.exists()) {
                Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(mypath));
            }
        }
        catch (FileNotFoundException e1){
            e1.printStackTrace();
        }

        // Lazily create the shared image loader instance
        Context context = activity;
        if (f.n.a.t.p == null) {
            synchronized (f.n.a.t.class) {
                if (f.n.a.t.p == null) {
                    if (context == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    Context applicationContext = context.getApplicationContext();
                    f.n.a.j_2 downloader;
                    try {
                        Class.forName("com.squareup.okhttp.OkHttpClient");
                        File cacheDir = f.n.a.f0.d(applicationContext);
                        downloader = new f.n.a.s(cacheDir, f.n.a.f0.a(cacheDir));
                    } catch (ClassNotFoundException e) {
                        downloader = new f.n.a.d0(applicationContext);
                    }
                    f.n.a.m_2 cache = new f.n.a.m_2(applicationContext);
                    f.n.a.v executor = new f.n.a.v();
                    f.n.a.t.f_2 transformer = f.n.a.t.f_2.a;
                    f.n.a.a0 stats = new f.n.a.a0(cache);
                    f.n.a.i_2 dispatcher = new f.n.a.i_2(applicationContext, executor, f.n.a.t.o, downloader, cache, stats);
                    f.n.a.t.p = new f.n.a.t(applicationContext, dispatcher, cache, null, transformer, null, stats, null, false, false);
                }
            }
        }

        f.n.a.t imageLoader = f.n.a.t.p;
        String imageUrl = appInfo.getImg_url();
        f.n.a.x request;
        if (imageUrl == null) {
            request = new f.n.a.x(imageLoader, null, 0);
        } else {
            if (imageUrl.trim().length() == 0) {
                throw new IllegalArgumentException("Path must not be empty.");
            }
            request = new f.n.a.x(imageLoader, Uri.parse(imageUrl), 0);
        }
        request.c = R.drawable.ic_error;
        request.a(holder.iconView, new f.n.a.e_2() {});

        return convertView;
    }

    public class ViewHolder{
        public TextView titleView;
        public ImageView iconView;
    }

}
