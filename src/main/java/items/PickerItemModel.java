package items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.g0_2;

/**
 * A picker item whose view, when clicked, hands this model, its view and its position to the click
 * listener.
 */
public abstract class PickerItemModel extends g0_2 {
    public b1_2 clickListener;

    @Override
    public void bind(View view) {
        view.setOnClickListener(clicked ->
                clickListener.i(this, view, clicked, ((RecyclerView) view.getParent()).getChildAdapterPosition(view)));
    }
}
