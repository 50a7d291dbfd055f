/*
 * Shows downloadable languages from a Realm result, with their name, file size and an icon showing
 * whether each is downloaded. Row taps are reported to the OnItemClickListener given at
 * construction. The icon is chosen from the Language on each bind. So setting its download flag
 * and then notifying the item, as changeImage does, switches the row from the download icon to the
 * done icon.
 */
package com.jalnotia.dictionary.flow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.dictionary.R;
import com.jalnotia.dictionary.flow.entities.Language;

import io.realm.RealmResults;

public class RecyclerViewLanguageAdapter extends  RecyclerView.Adapter<RecyclerViewLanguageAdapter.ViewHolder> {

    private Context context;
    /**
     * Null or empty results give zero rows, and both bind and click check for this before
     * indexing.
     */
    private RealmResults<Language> languages;
    private OnItemClickListener listener;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_row_language, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view, this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        if (languages != null && languages.size() > 0){
            Language language = languages.get(i);
            if (language != null){
                viewHolder.tvLanguageName.setText(language.getLanguageName());
                viewHolder.tvFileSize.setText(language.getFileSize());
                // Both branches set an image, so a recycled row never keeps the previous
                // language's icon.
                if (language.getIsDownload()){
                    viewHolder.imgDownloadLanguage.setImageResource(R.drawable.ic_done_black_24px);
                }else{
                    viewHolder.imgDownloadLanguage.setImageResource(R.drawable.ic_get_app_black_24px);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return languages != null ? languages.size(): 0;
    }

    public RecyclerViewLanguageAdapter(Context context, OnItemClickListener listener, RealmResults<Language> languages) {
        this.context = context;
        this.languages = languages;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{
        RecyclerViewLanguageAdapter adapter;
        private TextView tvLanguageName, tvFileSize;
        private ImageView imgDownloadLanguage;
        private RelativeLayout rowRelativeLayout;

        public ViewHolder(View itemView, RecyclerViewLanguageAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            initView(itemView);
        }
        private void initView(View view){
            tvLanguageName = view.findViewById(R.id.tvLanguageName);
            tvFileSize = view.findViewById(R.id.tvFileSize);
            imgDownloadLanguage = view.findViewById(R.id.imgDownloadLanguage);
            rowRelativeLayout = view.findViewById(R.id.rowRelativeLayoutLanguage);
            // Only the row layout gets this holder as its listener, which the id switch in onClick
            // relies on.
            rowRelativeLayout.setOnClickListener(this);
        }
        /**
         * Marks the language at this holder's current adapter position as downloaded, then redraws
         * the row at the given position so the done icon appears. Realm only allows changes to a
         * managed object inside a write transaction, so callers need one open.
         */
        public void changeImage(int position){
            if (languages != null && languages.size() > 0){
                Language language = languages.get(getAdapterPosition());
                language.setIsDownload(true);
            }
            notifyItemChanged(position);
        }
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.rowRelativeLayoutLanguage:
                    // With a null listener the tap is dropped without effect.
                    if (languages != null && languages.size() > 0 && listener != null){
                        Language language = languages.get(getAdapterPosition());
                        listener.onItemClick(language);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives the Language at the tapped row's position at the time of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(Language language);
    }
}
