/*
 * Builds a room-picking list with three fixed leading rows: a TYPE_HEADER row, a row holding a
 * text input and a location entry, and a section title. One checkable row follows for each room.
 * When ContextFeatureChecker reports the feature on, an add-room row and another TYPE_HEADER row
 * come last. Tapping a room's checkbox flips that entry's sel flag in place and passes the whole
 * list to OnRoomListStateChangeListener. The input's text goes to OnHomeNameChangeListener and is
 * kept in searchKeyword; updateLocationAndKeyword can also set searchKeyword, together with
 * locationName, and then rebinds position 1. Taps on the location text, map icon and add-room text
 * each go to their own optional listener.
 */
package com.calverex.smart.family.main.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.family.bean.RoomCheckBean;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.uispecs.component.edittext.CleanEditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.CheckBoxUtils;
import unnamed.ContextFeatureChecker;
import unnamed.AppDensityUtil;
import unnamed.StringDecryptor;

public class FamilyRoomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Every listener may stay null; each call site checks for null before calling.
     */
    private OnAddOtherRoomClickListener addRoomListener;
    private OnRoomListStateChangeListener stateChangeListener;
    private OnHomeNameChangeListener homeNameChangeListener;

    private OnLocationHeaderClickListener locationHeaderListener;
    /**
     * Shared with the caller: setRooms stores the given reference, and checkbox taps flip sel on
     * these same objects.
     */
    private List<RoomCheckBean> rooms = new ArrayList<>();
    /**
     * While empty, the location text shows a hint instead of a name.
     */
    private String locationName = "";
    /**
     * Written back into the input on each bind, so typed text survives the row being recycled; the
     * text watcher and the clear icon keep it in step.
     */
    private String searchKeyword = "";
    private boolean compactLayout; // adjusts the left margins of the name and location rows

    public FamilyRoomListAdapter(Context context, boolean compactLayout) {
        this.context = context;
        this.compactLayout = compactLayout;
    }

    public void setOnHomeNameChangeListener(OnHomeNameChangeListener listener) {
        this.homeNameChangeListener = listener;
    }

    public interface OnHomeNameChangeListener {
        void onHomeNameChanged(CharSequence newName);
    }

    public interface OnLocationHeaderClickListener {
        void onLocationHeaderClick();
    }

    public void setOnLocationHeaderListener(OnLocationHeaderClickListener listener) {
        this.locationHeaderListener = listener;
    }

    public interface OnAddOtherRoomClickListener {
        void onAddOtherRoomClick();
    }

    /**
     * Holder for the add-room row that follows the last room.
     */
    static class AddRoomViewHolder extends RecyclerView.ViewHolder {
        TextView addRoomText;

        public AddRoomViewHolder(@NonNull View itemView) {
            super(itemView);
            addRoomText = (TextView) itemView.findViewById(R.id.S1);
        }
    }

    public void setOnAddRoomListener(OnAddOtherRoomClickListener listener) {
        this.addRoomListener = listener;
    }

    public interface OnRoomListStateChangeListener {
        void onRoomsChanged(List<RoomCheckBean> rooms);
    }

    public void setOnRoomStateChangeListener(OnRoomListStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void setRooms(List<RoomCheckBean> rooms) {
        this.rooms = rooms;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Count is rooms plus fixed rows. With the feature on, 5 fixed rows match the layout
        // above, so 4 rooms give 9 rows; with it off, the three leading rows only, so the rooms
        // are all listed and the add-room footer and trailing header are left out.
        return rooms == null ? getHeaderCount() : rooms.size() + getHeaderCount();
    }

    /**
     * Type codes are assigned by position in getItemViewType, and onCreateViewHolder maps each
     * code to its layout.
     */
    private static final int TYPE_ADD_ROOM_FOOTER = 15;
    private static final int TYPE_HEADER = 10;

    private static final int TYPE_SECTION_HEADER = 13;
    private static final int TYPE_ROOM = 14;
    private static final int TYPE_SEARCH = 11;

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 are the fixed leading rows in both modes; the inner switch covers
        // all three.
        if (position <= 2) {
            switch (position) {
                case 0:
                    return TYPE_HEADER;
                case 1:
                    return TYPE_SEARCH;
                case 2:
                    return TYPE_SECTION_HEADER;
            }
        } else {
            // Rooms fill positions 3 to size+2, so the add-room row sits at size+3 and the
            // trailing header at size+4. With 4 rooms, these are positions 7 and 8, and rooms take
            // 3 to 6. When only 3 fixed rows are counted, both positions lie past the end, so
            // neither type is produced.
            if (position == getRoomsEndPosition()) {
                return TYPE_ADD_ROOM_FOOTER;
            }
            if (position == getRoomsEndPosition() + 1) {
                return TYPE_HEADER;
            }
        }
        return TYPE_ROOM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // TYPE_HEADER rows have no case here and show their inflated layout unchanged.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_SEARCH:
                bindSearchViewHolder(holder);
                break;
            case TYPE_SECTION_HEADER:
                bindHeaderViewHolder(holder);
                break;
            case TYPE_ROOM:
                bindRoomViewHolder(holder);
                break;
            case TYPE_ADD_ROOM_FOOTER:
                bindAddRoomViewHolder(holder);
                break;
        }
    }

    private void bindAddRoomViewHolder(final RecyclerView.ViewHolder holder) {
        AddRoomViewHolder addRoomViewHolder = (AddRoomViewHolder) holder;
        // The listener is set on the text rather than the whole row, so only taps on the text
        // reach addRoomListener.
        addRoomViewHolder.addRoomText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addRoomListener != null) {
                    addRoomListener.onAddOtherRoomClick();
                }
            }
        });
    }

    private void bindRoomViewHolder(final RecyclerView.ViewHolder holder) {
        final RoomItemViewHolder roomViewHolder = (RoomItemViewHolder) holder;
        // Read from the holder instead of a parameter; the index derived from it, for example
        // position 5 giving rooms index 2, is captured by the checkbox listener below.
        final int position = holder.getAdapterPosition();
        // rooms start after the three leading rows
        final int roomIndex = position - 3;

        // The first room gets top corners and the room just before the add-room row gets bottom
        // corners. Any other room is reset to the background its layout had at construction, so a
        // recycled row drops rounded corners it was given before.
        if (roomIndex == 0) {
            holder.itemView.setBackgroundResource(R.drawable.family_bg_top_rounded);
        } else if (getItemViewType(position + 1) == TYPE_ADD_ROOM_FOOTER) {
            holder.itemView.setBackgroundResource(R.drawable.family_bg_bottom_rounded);
        } else {
            holder.itemView.setBackground(roomViewHolder.defaultBackground);
        }
        roomViewHolder.roomNameText.setText(rooms.get(roomIndex).name);
        CheckBoxUtils.bindChecked(roomViewHolder.checkBox, rooms.get(roomIndex).sel);
        roomViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag in the shared list and rebinds this row so the check mark
                // updates. It then reports the whole list, not only the room that changed.
                rooms.get(roomIndex).sel = !rooms.get(roomIndex).sel;
                notifyItemChanged(roomViewHolder.getAdapterPosition());
                if (stateChangeListener != null) {
                    stateChangeListener.onRoomsChanged(rooms);
                }
            }
        });
    }

    private void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        SectionHeaderViewHolder headerViewHolder = (SectionHeaderViewHolder) holder;
        // Title text and color are set on every bind. The padding is 16dp at the start, 18dp at
        // the top, none at the end and 12dp at the bottom, each converted to pixels for the
        // current density.
        headerViewHolder.headerText.setText(context.getText(R.string.t2));
        headerViewHolder.headerText.setBackgroundColor(ContextCompat.getColor(context, com.calverex.smart.theme.R.color.c));
        int startPadding = AppDensityUtil.dpToPx(16.0F);
        int defaultPadding = AppDensityUtil.dpToPx(18.0F);
        int bottomPadding = AppDensityUtil.dpToPx(12.0F);
        headerViewHolder.headerText.setPadding(startPadding, defaultPadding, 0, bottomPadding);
    }

    private void bindSearchViewHolder(RecyclerView.ViewHolder holder) {
        final SearchViewHolder searchViewHolder = (SearchViewHolder) holder;
        final CleanEditText editText = searchViewHolder.searchEdit;

        // handle compact layout specific adjustments
        if (compactLayout) {
            // The cast requires the map frame's parent to be a RelativeLayout; compact layout
            // gives the frame an 11dp left margin.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) searchViewHolder.mapFrame.getLayoutParams();
            int margin = AppDensityUtil.dpToPx(11.0F);
            lp.leftMargin = margin;
            searchViewHolder.mapFrame.setLayoutParams(lp);
        }

        // handle search text display
        if (!TextUtils.isEmpty(searchKeyword)) {
            // The input is refilled from searchKeyword, so a rebound row shows the stored text;
            // the hint and the hidden clear icon apply only when it is empty.
            editText.setText(searchKeyword);
            editText.setClearIconVisible(true); // show clear icon
        } else {
            editText.setText("");
            editText.setHint(context.getString(R.string.b1));
            editText.setClearIconVisible(false); // hide clear icon
        }

        // text changed listener to update search keyword and show/hide clear icon
        if (searchViewHolder.textWatcher != null) {
            // The previous watcher is detached first so a rebound holder carries only one watcher;
            // otherwise every bind would add another, and each keystroke would notify the listener
            // several times.
            editText.removeTextChangedListener(searchViewHolder.textWatcher);
        }
        searchViewHolder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change is reported, including text set by code while this watcher is
                // attached.
                if (homeNameChangeListener != null) {
                    homeNameChangeListener.onHomeNameChanged(s);
                }
                // show or hide clear icon depending on input
                editText.setClearIconVisible(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the current text so that the next bind restores it; empty text is stored
                // as "".
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    searchKeyword = editText.getText().toString();
                } else {
                    searchKeyword = "";
                }
            }
        };
        editText.addTextChangedListener(searchViewHolder.textWatcher);

        // listen to clear icon click to clear text
        editText.setOnRightListener(new CleanEditText.RightDrawableListener() {
            @Override
            public void onRightDrawableClick(View view) {
                // Clearing resets the keyword and reports "" before emptying the field. The
                // watcher then sees the setText("") as well and reports "" through its own path.
                searchKeyword = "";
                if (homeNameChangeListener != null) {
                    homeNameChangeListener.onHomeNameChanged("");
                }
                editText.setText("");
                editText.setClearIconVisible(false);
            }
        });

        // set cursor to end when focused
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs both when focus is gained and when it is lost, and moves the cursor to the
                // end of the current text.
                Editable editable = editText.getText();
                if (editable != null) {
                    Selection.setSelection(editable, editText.getText().length());
                }
            }
        });

        // hide map-related UI when the map entrance is disabled
        new StringBuilder().append("show map entrance: ").append(StringDecryptor.isMapEntranceEnabled());
        // When this flag is off, the location entry and the divider are removed, and the map
        // entrance alone takes the all-rounded background.
        if (!StringDecryptor.isMapEntranceEnabled()) {
            searchViewHolder.locationEntrance.setVisibility(View.GONE);
            searchViewHolder.mapEntrance.setBackgroundResource(R.drawable.family_bg_all_rounded);
            searchViewHolder.divider.setVisibility(View.GONE);
        }

        // compact layout adjustment for location text margin
        if (compactLayout) {
            // Compact layout gives the location text a 20dp left margin; as with the map frame,
            // the cast needs a RelativeLayout parent.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) searchViewHolder.locationText.getLayoutParams();
            lp.leftMargin = AppDensityUtil.dpToPx(20.0F);
            searchViewHolder.locationText.setLayoutParams(lp);
        }

        // show location name or prompt
        if (TextUtils.isEmpty(locationName)) {
            searchViewHolder.locationText.setHint(this.context.getString(R.string.N1));
        } else {
            searchViewHolder.locationText.setText(locationName);
        }

        // set click listeners for location text and map icon
        searchViewHolder.locationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locationHeaderListener != null) {
                    locationHeaderListener.onLocationHeaderClick();
                }
            }
        });

        // The map icon leads to the same callback as the location text.
        searchViewHolder.mapIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locationHeaderListener != null) {
                    locationHeaderListener.onLocationHeaderClick();
                }
            }
        });
    }

    private int getRoomsEndPosition() {
        // Rooms fill positions 3 through size+2, so this returns the add-room row's position; 4
        // rooms give 7.
        return rooms.size() + 3;
    }

    private int getLocationPosition() {
        // The row holding the input and the location text, which bindSearchViewHolder fills.
        return 1;
    }

    private int getHeaderCount() {
        // Checked on every call, so the row count follows the feature state at the moment
        // RecyclerView asks for it.
        if (ContextFeatureChecker.isFeatureEnabled(context)) {
            return 5;
        }
        return 3;
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_SEARCH:
                // Each type has its own layout; TYPE_HEADER and any unknown type both use
                // RoomDragTouchAdapter.SpacerHolder.
                return new SearchViewHolder(View.inflate(context, R.layout.C, null));
            case TYPE_SECTION_HEADER:
                return new SectionHeaderViewHolder(View.inflate(context, R.layout.S, null));
            case TYPE_HEADER:
                return new RoomDragTouchAdapter.SpacerHolder(View.inflate(context, R.layout.H, null));
            case TYPE_ROOM:
                return new RoomItemViewHolder(View.inflate(context, R.layout.P, null));
            case TYPE_ADD_ROOM_FOOTER:
                return new AddRoomViewHolder(View.inflate(context, R.layout.L, null));
            default:
                return new RoomDragTouchAdapter.SpacerHolder(View.inflate(context, R.layout.H, null));
        }
    }

    public void updateLocationAndKeyword(String location, String keyword) {
        // An empty location leaves the stored name as it was, so once a name is set it stays. The
        // keyword is always replaced, and a null keyword binds as empty text. Only position 1 is
        // rebound, because both values appear only in that row.
        if (!TextUtils.isEmpty(location)) {
            this.locationName = location;
        }
        this.searchKeyword = keyword;
        notifyItemChanged(getLocationPosition());
    }

    static class RoomItemViewHolder extends RecyclerView.ViewHolder {

        TextView roomNameText;
        ImageView checkBox;
        /**
         * Captured from the inflated layout before any rounded drawable is applied, so middle rows
         * can be reset to it.
         */
        Drawable defaultBackground;

        public RoomItemViewHolder(View view) {
            super(view);
            roomNameText = view.findViewById(R.id.D2);
            checkBox = view.findViewById(R.id.a0);
            defaultBackground = view.getBackground();
        }

    }

    private static class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

        TextView headerText;

        public SectionHeaderViewHolder(View view) {
            super(view);
            headerText = view.findViewById(R.id.v1);
        }
    }

    private static class SearchViewHolder extends RecyclerView.ViewHolder {

        CleanEditText searchEdit;
        FrameLayout mapFrame;
        TextView locationText;
        ImageView mapIcon;
        RelativeLayout mapEntrance;
        RelativeLayout locationEntrance;
        View divider;
        /**
         * The watcher currently attached to searchEdit, kept so that the next bind can detach it.
         */
        TextWatcher textWatcher;

        public SearchViewHolder(View view) {
            super(view);
            searchEdit = view.findViewById(R.id.A);
            mapFrame = view.findViewById(R.id.M0);
            // The clear icon starts hidden; bindSearchViewHolder shows it whenever the input has
            // text.
            searchEdit.setClearIconVisible(false);
            locationText = view.findViewById(R.id.q2);
            mapIcon = view.findViewById(R.id.j0);
            mapEntrance = view.findViewById(R.id.E);
            locationEntrance = view.findViewById(R.id.D);
            divider = view.findViewById(R.id.u);
        }
    }
}
