/*
 * Declares a store of content items kept in a tree of groups. It offers lookups by ID and
 * navigation between root, parents, children and descendants. Its changes rename, reparent and
 * delete groups and assign contents to groups. AssignmentHelper builds the group-to-contents maps
 * that assignContents takes.
 */
package com.quanetia.chineselistener.publicstore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface TCStore
{

	TCContentGroup getDefaultList();
	TCAbstractContent getContentWithID(int id);
	List<TCAbstractContent> getContentsWithIDs(int[] idArray);
	TCContentGroup getRoot();
	boolean renameGroup(TCContentGroup group, String newName);
	List<TCContentGroup> getChildrenOfGroup(TCContentGroup group, boolean includeSelf);
	List<TCContentGroup> getDescendantsOfGroup(TCContentGroup group, int... excludeIDs);
	List<TCAbstractContent> getContentsOfGroup(TCContentGroup group);
	TCContentGroup getGroupWithID(int id);
	TCContentGroup getParentOfGroup(TCContentGroup group);
	ArrayList<TCContentGroup> getGroupsContainingContent(TCAbstractContent content, boolean getAllAncestors);
	ArrayList<TCContentGroup> getGroupsContainingContents(List<TCAbstractContent> contents, boolean getAllAncestors);
	int getMaximumGroupID();

	boolean assignGroupToParent(TCContentGroup child, TCContentGroup parent, boolean storeInTransaction);
	boolean assignContents(HashMap<TCContentGroup, List<TCAbstractContent>> assignment, HashMap<TCContentGroup, List<TCAbstractContent>> reverseAssignment);
	boolean deleteGroup(TCContentGroup group);

	static class AssignmentHelper
	{

		/**
		 * Wraps content in a new one-element list as the only entry, keyed by group.
		 */
		public static HashMap<TCContentGroup, List<TCAbstractContent>> oneToOne(TCAbstractContent content, TCContentGroup group)
		{
			List<TCAbstractContent> storeIDArrayList = new ArrayList<>(1);
			storeIDArrayList.add(content);
			HashMap<TCContentGroup, List<TCAbstractContent>> table = new HashMap<>();
			table.put(group, storeIDArrayList);
			return table;
		}

		public static HashMap<TCContentGroup, List<TCAbstractContent>> manyToOne(List<TCAbstractContent> contents, TCContentGroup group)
		{
			HashMap<TCContentGroup, List<TCAbstractContent>> table = new HashMap<>();
			// The caller's list is stored as is, so later changes to it show in the map.
			table.put(group, contents);
			return table;
		}

		public static HashMap<TCContentGroup, List<TCAbstractContent>> manyToMany(List<TCAbstractContent> contents, List<TCContentGroup> groups)
		{
			HashMap<TCContentGroup, List<TCAbstractContent>> table = new HashMap<>();
			// Every group maps to the same list instance, and a group listed twice keeps a single
			// entry.
			for (TCContentGroup group : groups) table.put(group, contents);
			return table;
		}

	}

}
