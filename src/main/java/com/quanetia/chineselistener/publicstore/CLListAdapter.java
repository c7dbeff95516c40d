/*
 * Turns a mixed list of prebuilt row objects and content groups into rows of an Android list view,
 * optionally headed by an "up" row for a parent. The constructor decodes six badge bitmaps into
 * static fields, which the row constructor TCListObject(Object, int) reads, so an adapter must
 * exist before such rows get icons. resetList rebuilds the row list and notifies the view, and
 * getView binds rows into recycled views through a ViewHolder stored as the view tag. getItem
 * hands back a row's backing object when it has one, and the row itself otherwise.
 */
package com.quanetia.chineselistener.publicstore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanetia.chineselistener.R;

import java.util.ArrayList;
import java.util.List;

public class CLListAdapter extends BaseAdapter {

	/**
	 * Shared by every adapter instance; each stays null until the first constructor call decodes
	 * it, and later adapters reuse it.
	 */
	private static Bitmap iconForContent = null;
	private static Bitmap iconForFolder = null;
	private static Bitmap iconForDefaultList = null;
	private static Bitmap iconForList = null;
	private static Bitmap iconForPremiumList = null;
	private static Bitmap iconForUpFolder = null;
	private LayoutInflater inflater;
	private List<TCListObject> listObjects;
	private boolean hasParent;
	private View.OnClickListener listener;

	/**
	 * The context supplies the resources and the inflater, and the listener goes on each newly
	 * inflated row view; contentList must be non-null because resetList iterates it.
	 */
	public CLListAdapter(final Context context, final List<? extends Object> contentList, final Object parent,
			final View.OnClickListener listener) {

		if (CLListAdapter.iconForContent == null)
			CLListAdapter.iconForContent = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.badge_content);
		if (CLListAdapter.iconForFolder == null)
			CLListAdapter.iconForFolder = BitmapFactory
					.decodeResource(context.getResources(), R.drawable.badge_folder);
		if (CLListAdapter.iconForUpFolder == null)
			CLListAdapter.iconForUpFolder = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.badge_folder_up);
		if (CLListAdapter.iconForList == null)
			CLListAdapter.iconForList = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.badge_list);
		if (CLListAdapter.iconForDefaultList == null)
			CLListAdapter.iconForDefaultList = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.badge_default);
		if (CLListAdapter.iconForPremiumList == null)
			CLListAdapter.iconForPremiumList = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.badge_premium_list);

		inflater = LayoutInflater.from(context);
		this.listener = listener;

		// Runs after the icons are decoded because resetList assigns iconForUpFolder and the rows
		// it builds read the other icons.
		this.resetList(contentList, parent);
	}

	/**
	 * Rebuilds the rows from scratch, with any parent row first at index 0. Example: a group
	 * parent plus [row with icon, row without icon, group 5, a String] yields three rows: up, the
	 * row with an icon, and group 5.
	 */
	public void resetList(final List<? extends Object> contentList, final Object parent) {
		listObjects = new ArrayList<TCListObject>();

		// A TCListObject parent is reused, not copied, so the caller's object gets the up-folder
		// icon written into it.
		if (parent instanceof TCListObject) {
			final TCListObject temp = (TCListObject) parent;
			temp.icon = CLListAdapter.iconForUpFolder;
			listObjects.add(temp);
			hasParent = true;
		} else if (parent instanceof TCContentGroup || parent instanceof TCAbstractContent) {
			// For a content parent this row carries only the backing object and icon, since the
			// row constructor fills text only for groups.
			final TCListObject temp = new TCListObject(parent, TCAbstractContent.CHINESE_FORM_SIMPLIFIED);
			temp.icon = CLListAdapter.iconForUpFolder;
			listObjects.add(temp);
			hasParent = true;
		} else
			hasParent = false;

		// Prebuilt rows are kept only if they have an icon, groups are wrapped unless their ID is
		// 57301, and any other object is dropped.
		for (final Object content : contentList) {
			if (content instanceof TCListObject && ((TCListObject) content).icon != null) {
				listObjects.add((TCListObject) content);
			} else if (content instanceof TCContentGroup && ((TCContentGroup) content).groupID != 57301)
				listObjects.add(new TCListObject(content, TCAbstractContent.CHINESE_FORM_SIMPLIFIED));
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listObjects.size();
	}

	public boolean hasParent() {
		return hasParent;
	}

	/**
	 * Collects the backing objects that are content items, dropping the up row's own object so
	 * only child items are returned.
	 */
	public List<TCAbstractContent> getAbstractContentBackingObjects() {
		final ArrayList<TCAbstractContent> objects = new ArrayList<TCAbstractContent>();
		for (final TCListObject listObject : listObjects) {
			if (listObject.backingObject != null && listObject.backingObject instanceof TCAbstractContent)
				objects.add((TCAbstractContent) listObject.backingObject);
		}
		// the up row's object is collected only when the parent is content itself
		if (hasParent && objects.size() > 0 && objects.get(0) == listObjects.get(0).backingObject)
			objects.remove(0);
		return objects;
	}

	/**
	 * Out-of-range positions give -1; any other position is its own ID.
	 */
	@Override
	public long getItemId(final int position) {
		if (position >= listObjects.size() || position < 0)
			return -1;

		return position;
	}

	/**
	 * Does no range check, so a bad position throws from List.get.
	 */
	@Override
	public Object getItem(final int position) {
		final TCListObject object = listObjects.get(position);
		return (object.backingObject == null ? object : object.backingObject);
	}
	
	/**
	 * GONE rather than INVISIBLE, so null fields take up no space in the row.
	 */
	private void setTextViewValueOrHideIfNull(final TextView textView, final String value) {
		if (value == null) {
			textView.setText("");
			textView.setVisibility(View.GONE);
		} else {
			textView.setText(value);
			textView.setVisibility(View.VISIBLE);
		}			
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder;
		// A recycled view without a tag holder is treated like no view and replaced.
		final boolean convertViewIsUsable = convertView != null && convertView.getTag() != null;

		if (!convertViewIsUsable) {
			convertView = inflater.inflate(R.layout.list_item, null); // this is a brand new convertView
			holder = new ViewHolder();
			holder.textTitleLatin = (TextView) convertView.findViewById(R.id.textTitleLatin);
			holder.textPrimaryChinese = (TextView) convertView.findViewById(R.id.textPrimaryChinese);
			holder.textSecondaryChinese = (TextView) convertView.findViewById(R.id.textSecondaryChinese);
			holder.textPrimaryLatin = (TextView) convertView.findViewById(R.id.textPrimaryLatin);
			holder.textSecondaryLatin = (TextView) convertView.findViewById(R.id.textSecondaryLatin);
			holder.textBadge = (TextView) convertView.findViewById(R.id.textBadge);

			holder.icon = (ImageView) convertView.findViewById(R.id.icon);

			convertView.setTag(holder);

			// Set only at inflation; recycled views keep the listener they were given, and the tag
			// holder tells it the current position.
			convertView.setOnClickListener(listener);
		} else
			holder = (ViewHolder) convertView.getTag();

		if (holder != null) {
			final TCListObject object = listObjects.get(position);
			
			// Stripes rows: even positions get white at alpha 16, odd ones are transparent;
			// position 4 gives argb(16, 255, 255, 255), position 5 gives alpha 0.
			convertView.setBackgroundColor(Color.argb((position & 1) == 1 ? 0 : 16, 255, 255, 255));

			this.setTextViewValueOrHideIfNull(holder.textTitleLatin, object.titleLatin); 
			this.setTextViewValueOrHideIfNull(holder.textPrimaryLatin, object.primaryLatin); 
			this.setTextViewValueOrHideIfNull(holder.textSecondaryLatin, object.secondaryLatin); 
			this.setTextViewValueOrHideIfNull(holder.textPrimaryChinese, object.primaryChinese); 
			this.setTextViewValueOrHideIfNull(holder.textSecondaryChinese, object.secondaryChinese); 
			this.setTextViewValueOrHideIfNull(holder.textBadge, object.badge); 

			// A null icon clears whatever image a recycled view still showed.
			holder.icon.setImageBitmap(object.icon);

			// Must be rewritten on every bind because the same view serves different positions
			// over time.
			holder.position = position;
		}

		return convertView;
	}

	public class ViewHolder {
		public int position;
		TextView textTitleLatin;
		TextView textPrimaryChinese;
		TextView textSecondaryChinese;
		TextView textPrimaryLatin;
		TextView textSecondaryLatin;
		TextView textBadge;

		ImageView icon;
	}

	/**
	 * One list row: either explicit text with no backing object, or a wrapper around an object
	 * whose fields it fills.
	 */
	public static class TCListObject {
		Bitmap icon = null;
		String titleLatin = null;
		String primaryChinese = null;
		String secondaryChinese = null;
		public String primaryLatin = null;
		String secondaryLatin = null;
		String badge = null;
		public int tag = -1;

		Object backingObject = null;
		public int groupID = -1;

		public TCListObject(final Context context, final int icon, final String titleLatin, final String primaryLatin,
				final String secondaryLatin, final String badge, final int tag) {
			super();
			// A resource ID of zero or less leaves icon null, and resetList then drops this row.
			if (icon > 0)
				this.icon = BitmapFactory.decodeResource(context.getResources(), icon);
			this.titleLatin = titleLatin;
			this.primaryLatin = primaryLatin;
			this.secondaryLatin = secondaryLatin;
			this.badge = badge;
			this.tag = tag;
		}

		/**
		 * Only TCContentGroup backing objects fill in text, ID and icon; any other object sets
		 * just backingObject.
		 */
		public TCListObject(final Object backingObject, final int chineseForm) {
			super();
			this.backingObject = backingObject;

			if (backingObject instanceof TCContentGroup) {
				final TCContentGroup group = (TCContentGroup) backingObject;
				primaryLatin = group.getName();
				this.groupID = group.groupID;
				// List and default-list groups show their summary count as the badge, so a count
				// of 12 gives "12"; folders get no badge, and an unknown behaviour leaves icon
				// null.
				switch (group.behaviour) {
				case TCContentGroup.BEHAVIOUR_LIST:
					icon = group.premium ? iconForPremiumList : iconForList;
					badge = "" + group.getSummaryCount();
					break;
				case TCContentGroup.BEHAVIOUR_DEFAULT_LIST:
					icon = iconForDefaultList;
					badge = "" + group.getSummaryCount();
					break;
				case TCContentGroup.BEHAVIOUR_FOLDER:
					icon = iconForFolder;
					break;
				}
			}
		}
	}

}
