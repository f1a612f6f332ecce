/*
 * Lists selectable app languages and marks the one currently saved in storage with a check icon.
 * In debug mode it adds a header row at position 0 with a debug switch and a privacy link. The
 * saved choice lives in StorageHelper as a joined string; tapping a row writes it there, and
 * loadSavedLanguage reads it back into selectedLanguage. onBindViewHolder compares
 * selectedLanguage against each row's code and region. User actions are passed out through
 * OnItemClickListener. Whether the header exists is read from LanguageDebugUtil on each call, so
 * item count, view type, creation and the binding offset all follow the same flag.
 */
package com.calverex.smart.multilingual.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.base.database.StorageHelper;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.multilingual.LanguageDebugStatusServiceImpl;
import com.calverex.smart.multilingual.bean.LanguageBean;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.LanguageDebugUtil;

public class MultiLangSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Row for one language. Its click handler reads the row's list index from the tag set in
   * onBindViewHolder, which is already shifted past any header.
   */
  public class LanguageItemViewHolder extends RecyclerView.ViewHolder {
    private ImageView checkIcon;
    private RelativeLayout itemLayout;
    private TextView nameText;

    public LanguageItemViewHolder(View view) {
      super(view);
      this.itemLayout = (RelativeLayout)view.findViewById(com.calverex.smart.personal.setting.plug.R.id.F);
      this.nameText = (TextView)view.findViewById(com.calverex.smart.personal.setting.plug.R.id.c0);
      this.checkIcon = (ImageView)view.findViewById(com.calverex.smart.personal.setting.plug.R.id.s);
      this.itemLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          int index = ((Integer)view.getTag()).intValue();
          ArrayList<LanguageBean> languageBeans = getLanguages();
          // Skips a tag that points past the current list, for example after setLanguages made it
          // shorter.
          if(languageBeans.size() > index) {
            LanguageBean bean = languageBeans.get(index);
            // Only an entry whose code and region are both "auto" counts as the auto choice. The
            // flag is rewritten on each tap, so choosing another language sets it back to false.
            if("auto".equals(bean.getCode()) && "auto".equals(bean.getRegion())) {
              StorageHelper.setBooleanValue("saved_language_is_auto", true);
            }
            else {
              StorageHelper.setBooleanValue("saved_language_is_auto", false);
            }

            // Stored as "type&&code&&region", e.g. "English&&en&&US". loadSavedLanguage splits it
            // back, so a type containing "&&" would shift the fields.
            StringBuilder builder = new StringBuilder();
            builder.append(bean.getType());
            builder.append("&&");
            builder.append(bean.getCode());
            builder.append("&&");
            builder.append(bean.getRegion());
            StorageHelper.setStringValue("saved_language_locale", builder.toString());
            // Drops the static cache in LanguageDebugStatusServiceImpl once the saved language has
            // changed.
            LanguageDebugStatusServiceImpl.cache = null;
            // Re-reads the saved value and redraws all rows, which moves the check icon to the
            // tapped row before the listener is told.
            refreshSelection();
            if(itemClickListener != null) {
              itemClickListener.onLanguageSelected();
            }
          }
        }
      });
    }
  }

  /**
   * Header row that the adapter creates only while LanguageDebugUtil reports debug mode.
   */
  public class DebugHeaderViewHolder extends RecyclerView.ViewHolder {
    private SwitchButton debugSwitch;
    private RelativeLayout headerLayout;
    private TextView hintText;
    private ImageView arrowIcon;

    public DebugHeaderViewHolder(View view) {
      super(view);
      String privacyHint = context.getString(com.calverex.smart.personal.setting.plug.R.string.R0);
      String fullText = context.getString(com.calverex.smart.personal.setting.plug.R.string.Q0) + privacyHint;
      SpannableString spannableStr = new SpannableString(fullText);
      ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
          if(itemClickListener != null) {
            itemClickListener.onPrivacyLinkClick();
          }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
          super.updateDrawState(ds);
          ds.setColor(ThingTheme.INSTANCE.getColor(context, com.calverex.smart.theme.R.color.f0));
          ds.setUnderlineText(false);
        }
      };

      // The clickable span covers only the privacy text appended at the end. For a full text of 30
      // characters with an 8-character hint, it spans 22 to 30. Flag 33 is
      // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not included.
      spannableStr.setSpan(privacySpan, spannableStr.length() - privacyHint.length(), spannableStr.length(), 33);
      this.debugSwitch = (SwitchButton)view.findViewById(com.calverex.smart.personal.setting.plug.R.id.M);
      // The switch is on only when debug mode is on and the stored "debug_key_is_open" preference
      // is true. With no stored preference, the value falls back to debug mode itself.
      boolean isDebugEnabled = LanguageDebugUtil.isDebugMode() && PreferencesUtil.getBoolean("debug_key_is_open", LanguageDebugUtil.isDebugMode());
      // The state is set without firing an event and before the listener is attached, so restoring
      // it does not report a change to the presenter.
      this.debugSwitch.setCheckedImmediatelyNoEvent(isDebugEnabled);
      this.debugSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          if(itemClickListener != null) {
            itemClickListener.onDebugSwitchChanged(isChecked);
          }
        }
      });
      this.headerLayout = (RelativeLayout)view.findViewById(com.calverex.smart.personal.setting.plug.R.id.G);
      this.hintText = (TextView)view.findViewById(com.calverex.smart.personal.setting.plug.R.id.d0);
      this.arrowIcon = (ImageView)view.findViewById(com.calverex.smart.personal.setting.plug.R.id.x);
      // When the switch state is off, the hint is greyed out and the header is made non-clickable,
      // so the debug entry cannot be opened.
      if(isDebugEnabled) {
        this.headerLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if(itemClickListener != null) {
              itemClickListener.onDebugEntryClick();
            }
          }
        });
      }
      else {
        this.hintText.setTextColor(view.getContext().getResources().getColor(com.calverex.smart.theme.R.color.S));
        this.headerLayout.setClickable(false);
      }
    }
  }

  public interface OnItemClickListener {
    void onDebugEntryClick();

    void onPrivacyLinkClick();

    void onLanguageSelected();

    void onDebugSwitchChanged(boolean isChecked);
  }

  private Context context;
  private LanguageBean selectedLanguage;
  private ArrayList<LanguageBean> languages;
  private OnItemClickListener itemClickListener;

  public MultiLangSelectAdapter(Context context) {
    this.context = context;
    this.languages = new ArrayList<>();
  }

  private ArrayList<LanguageBean> getLanguages() {
    return this.languages;
  }

  /**
   * Parses "type&&code&&region" from storage; an empty value or one with fewer than three fields
   * yields the auto entry. String.split drops trailing empty fields, so "English&&en&&" gives only
   * two parts and also falls back to auto.
   */
  private LanguageBean loadSavedLanguage() {
    String savedLocale = StorageHelper.getStringValue("saved_language_locale", "");
    if(!TextUtils.isEmpty(savedLocale)) {
      String[] split = savedLocale.split("&&");
      if(split.length > 2) {
        LanguageBean languageBean = new LanguageBean();
        languageBean.setType(split[0]);
        languageBean.setCode(split[1]);
        languageBean.setRegion(split[2]);
        return languageBean;
      }
      else {
        return new LanguageBean(this.context.getString(com.calverex.smart.personal.setting.plug.R.string.S0), "auto", "auto");
      }
    }

    return new LanguageBean(this.context.getString(com.calverex.smart.personal.setting.plug.R.string.S0), "auto", "auto");
  }

  private boolean isDebugEnabled() {
    return LanguageDebugUtil.isDebugMode();
  }

  private void refreshSelection() {
    this.selectedLanguage = this.loadSavedLanguage();
    this.notifyDataSetChanged();
  }

  /**
   * A null list is replaced by a single auto entry. The saved choice is reloaded so the check mark
   * matches storage.
   */
  public void setLanguages(List<LanguageBean> list) {
    this.languages.clear();
    if(list != null) {
      this.languages.addAll(list);
    }
    else {
      this.languages.add(new LanguageBean(this.context.getString(com.calverex.smart.personal.setting.plug.R.string.S0), "auto", "auto"));
    }

    this.selectedLanguage = this.loadSavedLanguage();
    this.notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    // Adds one row for the debug header, so 5 languages give 6 rows in debug mode and 5 otherwise.
    return this.isDebugEnabled() ? this.languages.size() + 1 : this.languages.size();
  }

  @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
  public int getItemViewType(int position) {
    // Type 0 is the header and occurs only at position 0 in debug mode; every other row is type 1.
    return position == 0 && this.isDebugEnabled() ? 0 : 1;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    // Header rows need no binding here; their state is set up in DebugHeaderViewHolder's
    // constructor.
    if(viewHolder instanceof LanguageItemViewHolder) {
      // The debug header takes the first row, so shift to the list index
      if(this.isDebugEnabled()) {
        --position;
      }

      if(this.languages.size() > position) {
        LanguageBean lang = this.languages.get(position);
        if(lang != null) {
          LanguageItemViewHolder itemViewHolder = (LanguageItemViewHolder)viewHolder;
          itemViewHolder.itemLayout.setTag(position);
          itemViewHolder.nameText.setText(lang.getType());
          // A row is checked when both its code and its region equal the saved choice; the display
          // name is not compared.
          if(this.selectedLanguage != null && this.selectedLanguage.getCode().equals(lang.getCode()) && this.selectedLanguage.getRegion().equals(lang.getRegion())) {
            itemViewHolder.checkIcon.setVisibility(View.VISIBLE);
          }
          else {
            itemViewHolder.checkIcon.setVisibility(View.GONE);
          }
        }
      }
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if(viewType == 0 && this.isDebugEnabled()) {
      View v = LayoutInflater.from(this.context).inflate(com.calverex.smart.personal.setting.plug.R.layout.l, parent, false);
      return new DebugHeaderViewHolder(v);
    }

    View v = LayoutInflater.from(this.context).inflate(com.calverex.smart.personal.setting.plug.R.layout.m, parent, false);
    return new LanguageItemViewHolder(v);
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.itemClickListener = listener;
  }
}
