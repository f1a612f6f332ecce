/*
 * Drives a RecyclerView of messages grouped by date. The raw list in messages is expanded by
 * buildItems into the display list items. That list adds an optional title row (type 6), a date
 * header (type 1) before each run of messages sharing a day and month, and a trailing bean at the
 * end. Adapter positions and click callbacks all index items. Selection, read state and deletion
 * change flags on the shared beans, keep selectedCount in step, and refresh rows either directly
 * or later through the supplied handler.
 */
package com.calverex.smart.message.base.adapter.message;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.message.base.bean.MessageStatusBean;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.calverex.smart.video.bean.MediaType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * setMessages stores the caller's list itself, so appendMessages and removals change that same
     * list.
     */
    private List<MessageStatusBean> messages;
    /**
     * Holds the same message bean objects as messages, so a flag changed through one list shows in
     * the other.
     */
    private List<MessageStatusBean> items;
    /**
     * Passed to every holder's bind. refreshItem, setEditMode and enterEditMode all overwrite it,
     * while each row's own isEdit flag decides whether a click selects it.
     */
    public boolean editMode = false;
    /** Cleared by the list once it is scrolled. */
    public boolean animateItems = true;
    /**
     * Count of checked messages reported to the onItemSelectedListener; buildItems recounts it
     * from the beans' checked flags.
     */
    private int selectedCount = 0;
    private Handler handler;
    private OnItemClickListener itemClickListener;



    private CharSequence title;

    public MessageListAdapter(Handler handler) {

        this.messages = new ArrayList<>();
        this.items = new ArrayList<>();
        this.handler = handler;

    }

    public interface onItemSelectedListener {

        void onSelected(int count);
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position, MessageStatusBean item);

        void onMediaClick(View view, MediaType type, int position, String fileUrl, MessageStatusBean item);

        void onItemAction(View view, int position, MessageStatusBean item);
    }

    public interface OnBindViewListener {

        void onBind(MessageStatusBean bean, boolean editMode);
    }

    private void notifySelected() {
        if (itemSelectedListener != null) {
            itemSelectedListener.onSelected(selectedCount);
        }
    }

    /**
     * Updates one row's flag and the count, then recomputes the select-all state kept on items[0].
     * That state starts checked and is cleared as soon as any message row (type other than 1 or 6)
     * is unchecked. Example: three messages with two checked leave items[0] unchecked; checking
     * the third sets it. items[0] is the title row when a title exists, otherwise the first date
     * header.
     */
    private void toggleItemChecked(boolean checked, int position) {
        items.get(position).setChecked(checked);
        selectedCount += checked ? 1 : -1;
        notifySelected();
        items.get(0).setChecked(true);
        for (MessageStatusBean msg : items) {
            if (msg.getType() != 1 && msg.getType() != 6) {
                if (!msg.isChecked()) {
                    items.get(0).setChecked(false);
                    break;
                }
            }
        }

        // The row refresh and the bind callback run later through the handler. refreshItem also
        // resets the adapter-wide editMode to false.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshItem(position, false);
                dispatchBindView(items.get(0), false);
            }
        });
    }

    private void dispatchBindView(MessageStatusBean bean, boolean editMode) {
        if (bindListener != null) {
            bindListener.onBind(bean, editMode);
        }
    }

    /**
     * Walks messages in order and starts a new header whenever the day or month differs from the
     * last header's. Example: messages on day 3, day 3 and day 4 of one month give [header 3, m1,
     * m2, header 4, m3], with the title row first when a title is set. Each header copies its
     * first message's data. Every row gets editMode as its edit flag.
     */
    private List<MessageStatusBean> buildItems(boolean editMode) {
        List<MessageStatusBean> temp = new ArrayList<>();
        if (title != null) {
            MessageStatusBean bean = new MessageStatusBean();
            bean.setType(6);
            bean.setTitle(title);
            bean.setEdit(editMode);
            temp.add(bean);
        }
        selectedCount = 0;
        MessageStatusBean lastDateMsg = null;
        for (int i = 0; i < messages.size(); i++) {
            MessageStatusBean item = messages.get(i);
            if (lastDateMsg == null || !TextUtils.equals(item.getDay(), lastDateMsg.getDay()) || !TextUtils.equals(item.getMonth(), lastDateMsg.getMonth())) {
                lastDateMsg = new MessageStatusBean();
                lastDateMsg.setType(1);
                lastDateMsg.setData(item.getData());
                lastDateMsg.setDay(item.getDay());
                lastDateMsg.setMonth(item.getMonth());
                lastDateMsg.setEdit(editMode);
                temp.add(lastDateMsg);
            }

            item.setEdit(editMode);
            temp.add(item);
            selectedCount += item.isChecked() ? 1 : 0;
        }

        // A trailing bean built with the int argument 1 is appended even when messages is empty.
        temp.add(new MessageStatusBean(1));
        return temp;
    }

    public List<MessageStatusBean> getMessages() {
        return messages;
    }

    /**
     * Clears the unread flag on message rows only, then rebinds the whole list through
     * setEditMode(false), which also leaves edit mode.
     */
    public void markAllAsRead() {
        for (int i = 0; i < items.size(); i++) {
            MessageStatusBean item = items.get(i);
            if (item != null && item.getData() != null && item.getData().isHasNotRead() && item.getType() != 1 && item.getType() != 6) {
                item.getData().setHasNotRead(false);
            }
        }
        setEditMode(false);
    }

    /**
     * Each changed row is refreshed on its own. getData is dereferenced without a check, so every
     * checked non-header row needs data.
     */
    public void markCheckedAsRead() {
        for (int i = 0; i < items.size(); i++) {
            MessageStatusBean item = items.get(i);
            if (item.isChecked() && item.getType() != 1 && item.getType() != 6) {
                items.get(i).getData().setHasNotRead(false);
                refreshItem(i, false);
            }
        }
    }

    /**
     * Marks every message from one source as read. messages is updated first, then items is
     * scanned to collect the positions to refresh. A null msgSrcId matches messages whose source
     * id is also null.
     */
    public void markReadBySource(String msgSrcId) {
        List<Integer> updates = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            if (TextUtils.equals(messages.get(i).getData().getMsgSrcId(), msgSrcId) || msgSrcId == null && messages.get(i).getData().getMsgSrcId() == null) {
                if (messages.get(i).getType() != 1 && messages.get(i).getType() != 6) {
                    messages.get(i).getData().setHasNotRead(false);
                }
            }
        }
        for (int i = 0; i < items.size(); i++) {
            // Data is fetched before the type check but dereferenced only for message rows, so the
            // title row's data is never used.
            MessageBean msg = items.get(i).getData();
            if (items.get(i).getType() != 1 && items.get(i).getType() != 6) {
                if (TextUtils.equals(msg.getMsgSrcId(), msgSrcId) || msgSrcId == null && msg.getMsgSrcId() == null) {
                    items.get(i).getData().setHasNotRead(false);
                    updates.add(i);
                }
            }
        }

        if (!updates.isEmpty()) {
            for (int i : updates) {
                refreshItem(i, false);
            }
        }
    }

    public void enterEditMode() {
        editMode = true;
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * This sets the adapter-wide editMode, not only the row's, before notifying the single
     * position.
     */
    public void refreshItem(int position, boolean editMode) {
        this.editMode = editMode;
        notifyItemChanged(position);
    }

    /**
     * Every row in items gets the flag, headers and title row included, so the select-all state
     * follows it. The count is set to the full message count rather than recounted.
     */
    public void selectAll(boolean selected) {
        for (MessageStatusBean msg : items) {
            msg.setChecked(selected);
        }

        selectedCount = selected ? messages.size() : 0;
        notifySelected();
        handler.post(new Runnable() {
            @Override
            public void run() {
                setEditMode(false);
                dispatchBindView(items.get(0), false);
            }
        });
    }

    /**
     * Rebuilds items out of edit mode but sends no notify, so the view picks up the new rows only
     * on a later notify.
     */
    public void setMessages(List<MessageStatusBean> messageList, CharSequence title) {
        messages = messageList;
        this.title = title;
        selectedCount = 0;
        items = buildItems(false);
    }

    private OnBindViewListener bindListener;

    public void setOnBindViewListener(OnBindViewListener listener) {
        bindListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private onItemSelectedListener itemSelectedListener;

    public void setOnItemSelectedListener(onItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public List<MessageStatusBean> getData() {
        return items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // item and position are captured by the click listeners below. The header listener keeps
        // the bound position, while message rows re-read their live position on click.
        MessageStatusBean item = items.get(position);
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                DateHeaderViewHolder dateHeaderViewHolder = (DateHeaderViewHolder)holder;
                dateHeaderViewHolder.bind(item, position, editMode);
                // Only the first date header gets the select-all click, and it acts only while
                // that row is in edit mode.
                if (position == (title != null ? 1 : 0)) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.isEdit()) {
                                selectAll(!items.get(position).isChecked());
                            }
                        }
                    });
                } else {
                    holder.itemView.setOnClickListener(null);
                }
                break;
            case 2:
            case 3:
                ((TextMessageViewHolder) holder).bind(item, position, editMode, itemClickListener);
                break;
            case 4:
                // True when this media row is the last row or the next row is a date header.
                // Example: in [header, media, header], the media row at 1 counts as last because
                // row 2 has type 1.
                boolean lastMedia = position == getItemCount() - 1 || position + 1 < getItemCount() && items.get(position + 1).getType() == 1;
                ((MediaMessageViewHolder) holder).bind(item, position, lastMedia, editMode, itemClickListener);
                break;
            case 5:
                ((NotificationViewHolder) holder).bind(item, position, editMode, itemClickListener);
                break;
            case 6:
                ((PlaceholderViewHolder) holder).bind(item, editMode);
                // The title row's content is filled by the host through the bind listener.
                dispatchBindView(item, editMode);
                break;
            case 7:
                ((MarketingViewHolder) holder).bind(item, position, editMode, itemClickListener);
                break;
        }

        // Every type except 1 and 6 must be bound to a holder that extends BaseMessageViewHolder,
        // or this cast throws. While itemClickListener is null, clicks do nothing, including
        // toggling selection in edit mode.
        if (type != 1 && type != 6) {
            BaseMessageViewHolder baseHolder = (BaseMessageViewHolder)holder;
            baseHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removals above the row shift its index, so the current index is read at
                    // click time. NO_POSITION means the row is on its way out.
                    int pos = baseHolder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (itemClickListener != null) {
                        if (item.isEdit()) {
                            toggleItemChecked(!items.get(pos).isChecked(), pos);
                        } else {
                            itemClickListener.onItemClick(v, pos, item);
                        }
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return DateHeaderViewHolder.create(parent);
            case 2:
            case 3:
                return TextMessageViewHolder.create(parent);
            case 4:
                return MediaMessageViewHolder.create(parent);
            case 5:
                return NotificationViewHolder.create(parent);
            case 6:
                return PlaceholderViewHolder.create(parent);
            case 7:
                return MarketingViewHolder.create(parent);
            // Unknown types get a notification holder. onBindViewHolder has no case for them, so
            // they receive only the shared click handling.
            default:
                return NotificationViewHolder.create(parent);
        }
    }

    /**
     * Adds to the stored list and rebuilds items with the given edit flag; like setMessages, it
     * sends no notify.
     */
    public void appendMessages(List<MessageStatusBean> messageList, boolean editMode) {
        messages.addAll(messageList);
        items = buildItems(editMode);
    }

    /**
     * Resets only the reported count; the beans keep their checked flags.
     */
    public void clearSelection() {
        selectedCount = 0;
        notifySelected();
    }

    /**
     * For messageType 4, any unchecked message that shares a non-null msgSrcId with a checked one
     * becomes checked, so a whole source is deleted together. Example: A and B both come from
     * source x and only A is checked; B gets checked and both are removed. items is rebuilt out of
     * edit mode with no notify.
     */
    public void removeCheckedItems(int messageType) {
        if (messageType == 4) {
            List<MessageStatusBean> checkedItems = getCheckedMessages();
            for (MessageStatusBean msg : messages) {
                if (!msg.isChecked()) {
                    for (MessageStatusBean checked : checkedItems) {
                        if (msg.getData() != null && checked.getData() != null) {
                            if (msg.getData().getMsgSrcId() != null && checked.getData().getMsgSrcId() != null && msg.getData().getMsgSrcId().equals(checked.getData().getMsgSrcId())) {
                                msg.setChecked(true);
                            }
                        }
                    }
                }
            }
        }

        Iterator<MessageStatusBean> iterator = messages.iterator();
        while (iterator.hasNext()) {
            MessageStatusBean item = iterator.next();
            if (item.isChecked() && item.getType() != 1) {
                iterator.remove();
            }
        }
        items = buildItems(false);
    }

    public void deleteChecked(int messageType) {
        removeCheckedItems(messageType);
        // setEditMode supplies the full refresh that removeCheckedItems leaves out.
        setEditMode(false);
    }

    /**
     * Removes only the first matching message from each list and notifies just the removed range.
     */
    public void removeBySource(String msgSrcId) {
        int index = -1;
        int itemCount = 0;

        for (int i = 0; i < messages.size(); i++) {
            if (TextUtils.equals(messages.get(i).getData().getMsgSrcId(), msgSrcId)) {
                messages.remove(i);
                break;
            }
        }

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getData() != null && TextUtils.equals(items.get(i).getData().getMsgSrcId(), msgSrcId)) {
                // Date headers copy their first message's data and can carry the same id, so this
                // check skips them.
                if (items.get(i).getType() != 1) {
                    // drop the date header too when this was the only message under it
                    if ((i == items.size() - 1 || items.get(i + 1).getType() == 1) && items.get(i - 1).getType() == 1) {
                        // Index i is removed before i - 1, so the header still sits at i - 1 when
                        // it is removed.
                        items.remove(i);
                        items.remove(i - 1);
                        // Example: in [H1, M, H2, N], removing M at 1 finds H2 after it and H1
                        // before it, so indexes 1 and 0 go and range (0, 2) is notified.
                        index = i - 1;
                        itemCount = 2;
                        break;
                    } else {
                        items.remove(i);
                        index = i;
                        itemCount = 1;
                        break;
                    }
                }
            }
        }

        if (index != -1) {
            notifyItemRangeRemoved(index, itemCount);
        }
    }

    /**
     * Reads messages, so headers and the title row are never included.
     */
    public List<MessageStatusBean> getCheckedMessages() {
        List<MessageStatusBean> checked = new ArrayList<>();
        for (MessageStatusBean item : messages) {
            if (item.isChecked()) {
                checked.add(item);
            }
        }
        return checked;
    }
}
