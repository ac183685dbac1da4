/*
 * Turns each app entry into a list row. Each call inflates a fresh row layout and fills its image,
 * title and description from the item at that position. Tapping the image or the description opens
 * the item's link with an ACTION_VIEW intent started from the application context.
 */
package com.talvobex.hamdolillah.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvobex.hamdolillah.R;

import java.util.List;

public class AppListArrayAdaptor extends ArrayAdapter<MyAppListItem> {
    private List<MyAppListItem> appList;

    public AppListArrayAdaptor(Context context, int resourceId, List<MyAppListItem> objects) {
        super(context, resourceId, objects);
        appList = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passing parent with attach set to false gives the row root its layout params from the
        // list without adding it; the list view attaches the returned row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_app_list_row,
                parent, false);


        // Declared final so both click listeners below can capture the same item.
        final MyAppListItem appListItem = getItem(position);

        ImageView iv_appListRow_image = (ImageView) view.findViewById(R.id.iv_appListRow_image);
        iv_appListRow_image.setImageResource(appListItem.getAppImage());
        iv_appListRow_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(appListItem.getAppLink());

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Needed because the intent is started from the application context rather than
                // from an activity, and Android rejects that without a new task flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().getApplicationContext().startActivity(intent);
            }
        });

        TextView tv_appListRow_title = (TextView) view.findViewById(R.id.tv_appListRow_title);
        tv_appListRow_title.setText(appListItem.getAppName());

        TextView tv_appListRow_description = (TextView) view.findViewById(R.id.tv_appListRow_description);
        tv_appListRow_description.setText(appListItem.getAppDescription());
        // Same action as the image, so a tap on either one opens the link.
        tv_appListRow_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(appListItem.getAppLink());

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().getApplicationContext().startActivity(intent);
            }
        });


        return view;
    }
}
