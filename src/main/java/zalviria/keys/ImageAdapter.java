/*
 * Feeds a GridView one ImageView per drawable resource id in the array. The count is the array
 * length, each item is its id, and each item id is its position. New views are 50 by 70 pixels and
 * fit-centered, and a view passed back by the grid is reused.
 */
package zalviria.keys;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter
{
    private Context mContext;
    private Integer[] mPics;

    public ImageAdapter(Context c, Integer[] pics)
    {
        mContext = c;
        mPics = pics;
    }

    public int getCount()
    {
        return mPics.length;
    }

    public Object getItem(int position)
    {
        return mPics[position];
    }

    public long getItemId(int position)
    {
        return position;
    }

    // one ImageView per picture of the grid
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ImageView imageView;
        // A recycled view already has its size and scale type from when it was created, so only
        // its image is set below.
        if (convertView == null)
        {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new GridView.LayoutParams(50, 70));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        else
        {
            imageView = (ImageView) convertView;
        }
        imageView.setImageResource(mPics[position]);
        return imageView;
    }
}
