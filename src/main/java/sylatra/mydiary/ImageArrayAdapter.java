package sylatra.mydiary;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

// spinner adapter that shows each drawable as an image
public class ImageArrayAdapter extends ArrayAdapter<Integer> {

    public ImageArrayAdapter(Context context, Integer[] images) {
        // Resource 0 is passed because getView builds each row itself instead of inflating a
        // layout.
        super(context, 0, images);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is already an ImageView; anything else is replaced.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
        // Each item is a drawable resource ID.
        imageView.setImageResource(getItem(position));
        return imageView;
    }

    // the drop-down shows the same images as the closed spinner
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
