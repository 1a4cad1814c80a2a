package items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.g0_2;

/**
 * A picker item whose view, when clicked, hands this model, its view and its position to the click
 * listener.
 */
public abstract class PickerItemModel extends g0_2 {
    public OnModelClickListener clickListener;

    @Override
    public void bind(View view) {
        view.setOnClickListener(clicked ->
                clickListener.onClick(this, view, clicked, ((RecyclerView) view.getParent()).getChildAdapterPosition(view)));
    }
}
