/*
 * Lists Idiom entries by text and id, and opens IdiomResultActivity for the tapped idiom, passing
 * its id. notifyData swaps in a new list only when it passes a basic content check.
 */
package com.jalnotia.dictionary.flow.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.flow.activity.IdiomResultActivity;
import com.jalnotia.dictionary.flow.entities.Idiom;
import com.jalnotia.dictionary.util.Contants;

import java.util.List;

public class IdiomAdapter extends RecyclerView.Adapter<IdiomAdapter.ViewHolder> {

    private Context context;
    private List<Idiom> idioms;

    public IdiomAdapter(Context context, List<Idiom> idioms)
    {
        this.context = context;
        this.idioms = idioms;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_idiom, viewGroup, false);

        // The holder is given this adapter, though its click handler reads the outer class's
        // context.
        return new ViewHolder(view,this);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Idiom idiom = idioms.get(i);
        viewHolder.tvIdiomText.setText(idiom.getIdiomText());
        // getIdiomId is passed straight to setText; notifyData checks it with TextUtils.isEmpty,
        // so it is text.
        viewHolder.tvIdiomId.setText(idiom.getIdiomId());
    }

    @Override
    public int getItemCount() {
        return idioms != null ? idioms.size() : 0;
    }

    /**
     * A null or empty list, or one whose first idiom has an empty id, is ignored: the old list
     * stays and no refresh happens.
     */
    public void notifyData(List<Idiom> idioms) {

        if(idioms != null && idioms.size() > 0 && !TextUtils.isEmpty(idioms.get(0).getIdiomId()))
        {
            this.idioms = idioms;
            notifyDataSetChanged();
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvIdiomId;
        private TextView tvIdiomText;

        IdiomAdapter adapter;

        ViewHolder(View view, IdiomAdapter adapter) {
            super(view);
            this.adapter = adapter;
            initView(view);
        }

        private void initView(View view) {
            tvIdiomId = view.findViewById(R.id.tv_idiom_id);
            tvIdiomText = view.findViewById(R.id.tv_idiom_text);


            // The id sent on click is read back from the row's TextView, so it is whatever the
            // last bind wrote there.
            view.findViewById(R.id.itemCardIdiom).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intentDetailIdiom =  new Intent(context ,IdiomResultActivity.class);
                    intentDetailIdiom.putExtra(Contants.NameExtra.IDIOMID , tvIdiomId.getText().toString());

                    context.startActivity(intentDetailIdiom);

                }
            });

        }
    }

}
