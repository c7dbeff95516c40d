/*
 * Keeps a tree of content groups, and the content IDs filed under each group, in two streams that
 * a subclass supplies. The structure stream has one line per group: ID, parent ID, summary count,
 * behaviour, premium flag, icon index and name. The contents stream has one line per group listing
 * its content IDs, and both streams begin with a version integer followed by a space.
 * readStructure loads the structure into root plus a map from parent ID to child groups; tree
 * queries and edits work on that map, and writeStructure saves it back. Content queries re-read
 * the contents stream on every call, while assignContents rewrites the whole stream through a
 * temporary file and then refreshes the summary counts in the structure.
 */
package com.quanetia.chineselistener.publicstore;

import android.content.Context;
import android.util.Pair;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Subclasses decide where the two streams live. The state shared by all methods is root,
 * rootParentGroupID and rootDescendants, which readStructure rebuilds and the edit methods change
 * in memory before saving.
 */
public abstract class TCFileBackedStore implements TCStore {
    private static final String LOG_TAG = TCFileBackedStore.class.getSimpleName();

    /**
     * Scratch ID arrays start with 10 slots and double whenever they are full, for example 10,
     * then 20, then 40; arrayCopy later trims them to the number of slots actually filled.
     */
    private static final int INITIAL_ARRAY_SIZE = 10;
    private static final int ARRAY_SIZE_MULTIPLIER = 2;
    /**
     * In both streams SPACE follows every encoded integer and NEW_LINE ends each group record.
     */
    protected static final byte SPACE = ' ';
    protected static final byte COMMA = '!';
    protected static final byte NEW_LINE = '\n';
    protected static final byte COLON = ':';
    protected static final byte TAB = '\t';

    private static final int[] array() { return new int[INITIAL_ARRAY_SIZE]; }
    /**
     * Returns a new array twice as long whose leading slots hold every value of source; the extra
     * slots start at zero.
     */
    private static final int[] biggerArray(int[] source) {
        final int length = source.length;
        int[] dest = new int[length * ARRAY_SIZE_MULTIPLIER];
        System.arraycopy(source, 0, dest, 0, length);
        return dest;
    }
    /**
     * Keeps only the first length entries. length must not exceed source.length, or
     * System.arraycopy throws.
     */
    private static final int[] arrayCopy(int[] source, int length) {
        int[] dest = new int[length];
        System.arraycopy(source, 0, dest, 0, length);
        return dest;
    }

    protected int defaultGroupType;
    protected Context context;
    /**
     * Starts at 1 and is replaced by the first integer of the structure stream. It is written as
     * the leading integer of both the structure stream and the rewritten contents stream.
     */
    private int version = 1;

    /**
     * The parent ID stored in the root's own record, kept so that writeStructure can write the
     * root line back unchanged.
     */
    protected int rootParentGroupID = 0;
    protected TCContentGroup root = null;
    /**
     * Maps a parent group ID to its direct child groups. The root appears only as a key, never
     * inside a list, so every parent or child lookup in this class goes through this map.
     */
    protected HashMap<Integer, List<TCContentGroup>> rootDescendants;

    /**
     * Any IOException from the initial read is swallowed. If the structure stream cannot be
     * opened, or its version cannot be read, root stays null and the store behaves as empty.
     */
    public TCFileBackedStore(Context context, int defaultGroupType) {
        this.context = context;
        this.defaultGroupType = defaultGroupType;
        try {
            readStructure();
        } catch (IOException e) {}
    }

    /**
     * Deletes the structure file and the writable contents file, when the subclass provides them,
     * and then reloads the structure. The in-memory tree then reflects whatever the structure
     * stream yields afterwards, which can be nothing.
     */
    public void resetStore() {
        File structure = getStructureFileOrNull();
        File contents = getWritableContentsFileOrNull();
        int retryCount = 10;
        if (structure != null) {
            // Retries up to 10 times with 10 ms pauses, about 100 ms at most. The loop stops as
            // soon as delete succeeds or the file no longer exists; a file that is still present
            // after the last try is left in place.
            for (int i = 0; i < retryCount; i++) {
                if (!structure.delete() && structure.exists()) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {}
                } else {
                    break;
                }
            }
        }
        if (contents != null) {
            for (int i = 0; i < retryCount; i++) {
                if (!contents.delete() && contents.exists()) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {}
                } else {
                    break;
                }
            }
        }
        // Reloading clears root and the child map first, so earlier group objects are no longer
        // reachable through this store.
        try {
            readStructure();
        } catch (IOException e) {}
    }



    @Override
    public List<TCAbstractContent> getContentsWithIDs(int[] IDs) {
        // Passes the whole array, so every ID is resolved by the subclass into the returned list.
        List<TCAbstractContent> result = new ArrayList<>();
        addContentsForIDs(IDs, IDs.length, result);
        return result;
    }


    /**
     * Returns true only when reading stops at end of stream. A record that fails to parse, whether
     * the first or a later one, returns false, and any groups read before it stay loaded.
     */
    public boolean readStructure() throws IOException {
        rootParentGroupID = 0;
        root = null;
        rootDescendants = null;
        TCInputStream dis = null;
        boolean isStructureValid = false;
        // Opening happens outside any try, so an IOException here leaves root and rootDescendants
        // null. Once the version is read, a placeholder root with ID 0 is installed and stays if
        // the first record is missing.
        dis = new TCInputStream(openStructureInputStream(), true);

        /** Read version **/
        version = dis.readEncodedInt(SPACE);

        /** Read structure **/
        root = new TCContentGroup(defaultGroupType, 0, 0, 0, 0, null, false);
        rootDescendants = new HashMap<>();
        // The first record in the stream is always taken as the root; its parent ID is kept aside
        // rather than used to place it in the map.
        Pair<TCContentGroup,Integer> pair = readContentGroupWithParentGroupID(dis, defaultGroupType);
        if (pair == null) {
            if (dis != null) {
                try {
                    dis.close();
                } catch (Exception e) {}
            }
        } else {
            root = pair.first;
            rootParentGroupID = pair.second;
            try {
                // Every later record is filed under its parent ID, so records may appear in any
                // order. A child can even precede its parent's own record.
                while (true) {
                    pair = readContentGroupWithParentGroupID(dis, defaultGroupType);
                    if (pair == null) {
                        break;
                    } else {
                        TCContentGroup group = pair.first;
                        int parentGroupID = pair.second;
                        List<TCContentGroup> groups = rootDescendants.get(parentGroupID);
                        if (groups == null) {
                            groups = new ArrayList<>();
                        }
                        groups.add(group);
                        // The put matters only for a newly created list; an existing list was
                        // already changed in place.
                        rootDescendants.put(parentGroupID, groups);
                    }
                }
            } catch (EOFException e) {
                // Reaching end of stream is the normal way the loop finishes.
                isStructureValid = true;
            }
            try {
                dis.close();
            } catch (IOException e) {}
        }
        return isStructureValid;
    }
    /**
     * Writes the version, then the root record, then every child record under its parent ID. It
     * returns false only when there is no root and otherwise returns true or throws.
     */
    private boolean writeStructure() throws IOException {
        boolean didWrite = false;
        if (root == null) return didWrite;
        TCOutputStream dos = new TCOutputStream(openStructureOutputStream(), true);
        dos.writeEncodedInt(version);
        dos.writeByte(SPACE);
        writeContentGroupWithParentGroupID(dos, root, rootParentGroupID);

        /** Write out structure with descendants **/
        Set<Map.Entry<Integer,List<TCContentGroup>>> parentChildrenEntrySet = rootDescendants.entrySet();
        int parentGroupID;
        // HashMap iteration order decides the line order. readStructure does not depend on that
        // order beyond taking the first line as the root, which is why the root is written
        // separately first.
        for (Map.Entry<Integer,List<TCContentGroup>> entry : parentChildrenEntrySet) {
            parentGroupID = entry.getKey();
            List<TCContentGroup> children = entry.getValue();
            for (TCContentGroup group : children) {
                writeContentGroupWithParentGroupID(dos, group, parentGroupID);
            }
        }
        dos.flush();
        dos.close();
        didWrite = true;
        return didWrite;
    }






    /**** Functions for dealing with Content Groups ****/
    @Override
    public TCContentGroup getRoot() {
        return root;
    }

    @Override
    public TCContentGroup getGroupWithID(int groupID) {
        // Linear search: first the root, then every child list, returning the first group whose ID
        // matches. It returns null when the ID is unknown or the structure was never loaded.
        TCContentGroup group = null;
        if (root != null && root.groupID == groupID) {
            group = root;
        } else if (rootDescendants != null) {
            Collection<List<TCContentGroup>> values = rootDescendants.values();
            for (List<TCContentGroup> value : values) {
                for (TCContentGroup gr : value) {
                    if (gr.groupID == groupID) {
                        group = gr;
                        break;
                    }
                }
                if (group != null) break;
            }
        }
        return group;
    }

    @Override
    public List<TCContentGroup> getChildrenOfGroup(TCContentGroup group, boolean sort) {
        // Returns a fresh list, so callers may change it without touching the stored tree. It is
        // empty for a null group or a group with no children.
        ArrayList<TCContentGroup> children = new ArrayList<>();
        if (group != null) {
            List<TCContentGroup> groups = rootDescendants.get(group.groupID);
            if (groups != null) {
                children.addAll(groups);
                if (sort) {
                    Collections.sort(children, new Comparator<TCContentGroup>() {
                        @Override
                        public int compare(TCContentGroup lhs, TCContentGroup rhs) {
                            int lb = lhs.behaviour;
                            int rb = rhs.behaviour;
                            // Orders by ascending behaviour and then by name, so two groups with
                            // behaviours 2 and 1 place the behaviour-1 group first whatever their
                            // names.
                            return lb == rb ? lhs.name.compareTo(rhs.name) : lb > rb ? 1 : lb < rb ? -1 :0;
                        }
                    });
                }
            }
        }
        return children;
    }

    @Override
    public List<TCContentGroup> getDescendantsOfGroup(TCContentGroup group, int...behaviours) {
        // The varargs array is sorted in place, so an array the caller passes explicitly is
        // reordered.
        Arrays.sort(behaviours);        // required for binarySearch
        return getDescendantsOfGroupWithSortedBehaviours(group, behaviours);
    }
    /**
     * Only folders are descended into, depth first. A child is included when its behaviour is
     * among behaviours, and the recursion into it then adds its own matches right after it.
     */
    private List<TCContentGroup> getDescendantsOfGroupWithSortedBehaviours(TCContentGroup group, int...behaviours) {
        List<TCContentGroup> result = new ArrayList<>();
        if (group.behaviour == TCContentGroup.BEHAVIOUR_FOLDER) {
            List<TCContentGroup> children = getChildrenOfGroup(group, false);
            for (TCContentGroup child : children) {
                if (Arrays.binarySearch(behaviours, child.behaviour) > -1) {
                    result.add(child);
                }
                result.addAll(getDescendantsOfGroupWithSortedBehaviours(child, behaviours));
            }
        }
        return result;
    }

    /**
     * A folder contributes the content IDs of every list and default-list group beneath it; any
     * other group contributes its own IDs. IDs found in several groups appear once per group, and
     * any IOException yields an empty array.
     */
    public int[] getContentIDsInGroupAndItsDescendants(TCContentGroup group) {
        int[] IDs = new int[0];
        if (group == null) return IDs;
        List<TCContentGroup> groups = new ArrayList<>();
        if (group.behaviour == TCContentGroup.BEHAVIOUR_FOLDER) {
            groups.addAll(getDescendantsOfGroup(group, TCContentGroup.BEHAVIOUR_LIST, TCContentGroup.BEHAVIOUR_DEFAULT_LIST));
        } else {
            groups.add(group);
        }
        int listIDsCount = groups.size();
        if (listIDsCount == 0) {
            IDs = new int[0];
        } else {
            IDs = array();
            int rFill = IDs.length;
            TCInputStream dis = null;
            int count = 0;
            try {
                dis = new TCInputStream(openContentsInputStream(), true);
                // The contents length bounds each seek. It is cast to int, so it is only
                // meaningful for contents streams that fit in an int.
                int size = (int) getContentsLength();
                boolean successfullySoughtTo;
                int coreGroupID;
                int itemID;
                for (TCContentGroup g : groups) {
                    coreGroupID = g.groupID;
                    // Seeks to the record of this group. A group with no record simply adds
                    // nothing.
                    successfullySoughtTo = TCFileUtils.seekEncodedIntInInputStream(coreGroupID, dis, SPACE, NEW_LINE, 2, size);
                    if (successfullySoughtTo) {
                        try {
                            // The first integer after a successful seek is read and discarded; the
                            // content IDs follow it until a negative value.
                            dis.readEncodedInt(SPACE);
                            while (true) {
                                itemID = dis.readEncodedInt(SPACE);
                                if (itemID < 0) {
                                    break;
                                } else {
                                    // Grows before writing once count reaches the capacity. For
                                    // example, writing the 11th ID into a 10-slot array first
                                    // doubles it to 20.
                                    if (count + 1 > rFill) {
                                        IDs = biggerArray(IDs);
                                        rFill = IDs.length;
                                    }
                                    IDs[count] = itemID;
                                    count++;
                                }
                            }
                        } catch (EOFException e) {
                        }
                    }
                    // Rewinds before the next group, because each seek looks forward from the
                    // current position.
                    dis.reset();
                }
            } catch (IOException e) {
                if (dis != null) {
                    try {
                        dis.close();
                    } catch (Exception e1) {}
                }
                // A read failure partway through discards the IDs already gathered.
                return new int[0];
            }
            if (dis != null) {
                try {
                    dis.close();
                } catch (Exception e) {}
            }
            // Trims the array to the IDs actually read, so an empty result has length 0.
            IDs = arrayCopy(IDs, count);
        }
        return IDs;
    }

    /**
     * Returns null for a null group or on an IOException, an empty list for a folder or for a
     * group with no record, and otherwise the contents the subclass resolves for the group's IDs.
     */
    @Override
    public List<TCAbstractContent> getContentsOfGroup(TCContentGroup group) {
        ArrayList<TCAbstractContent> contents = null;
        if (group != null) {
            contents = new ArrayList<TCAbstractContent>();
            if (group.behaviour == TCContentGroup.BEHAVIOUR_FOLDER) {
                /** Return empty list **/
            } else {
                TCInputStream dis = null;
                try {
                    dis = new TCInputStream(openContentsInputStream(), true);
                    int size = (int) getContentsLength();
                    // The same seek as in getContentIDsInGroupAndItsDescendants, but this one
                    // starts from the beginning of a freshly opened stream.
                    boolean successfullySoughtTo = TCFileUtils.seekEncodedIntInInputStream(group.groupID, dis, SPACE, NEW_LINE, 2, size);
                    if (successfullySoughtTo) {
                        /** All integers after this point until a negative value are content IDs **/
                        int[] IDs = array();
                        int rFill = IDs.length;
                        int itemID;
                        int count = 0;
                        try {
                            dis.readEncodedInt(SPACE);
                            while (true) {
                                itemID = dis.readEncodedInt(SPACE);
                                if (itemID < 0) {
                                    break;
                                } else {
                                    if (count + 1 > rFill) {
                                        IDs = biggerArray(IDs);
                                        rFill = IDs.length;
                                    }
                                    IDs[count] = itemID;
                                    count++;
                                }
                            }
                        } catch (EOFException e) {
                        }
                        // Only the first count slots are meaningful; the slots beyond them are
                        // unused zeros.
                        addContentsForIDs(IDs, count, contents);
                    }
                } catch (IOException e) {
                    if (dis != null) {
                        try {
                            dis.close();
                        } catch (Exception e1) {}
                    }
                    // null here tells callers, such as deleteGroup, that the contents could not be
                    // read, as opposed to an empty list.
                    return null;
                }
                if (dis != null) {
                    try {
                        dis.close();
                    } catch (Exception e) {}
                }
            }
        }
        return contents;
    }

    /**
     * Only direct children of the root are checked, and the first child with default-list
     * behaviour wins. A default list nested deeper is not found.
     */
    @Override
    public TCContentGroup getDefaultList() {
        TCContentGroup list = null;
        if (root != null) {
            TCContentGroup child;
            Iterator<TCContentGroup> iter = getChildrenOfGroup(root, false).iterator();
            while (iter.hasNext()) {
                child = iter.next();
                if (child.behaviour == TCContentGroup.BEHAVIOUR_DEFAULT_LIST) {
                    list = child;
                    break;
                }
            }
        }
        return list;
    }

    /**
     * Duplicates collapse in the set. It can contain null for a group with no known parent, such
     * as the root.
     */
    public Set<TCContentGroup> getParentsOfGroups(List<TCContentGroup> groups) {
        Set<TCContentGroup> parents = new HashSet<>();
        for (TCContentGroup group : groups) {
            parents.add(getParentOfGroup(group));
        }
        return parents;
    }

    /**
     * Scans every child list for one that contains the group by equals and resolves that list's
     * key to a group. It returns null when the group is in no list or the parent ID names no known
     * group.
     */
    @Override
    public TCContentGroup getParentOfGroup(TCContentGroup group) {
        TCContentGroup parent = null;
        Set<Map.Entry<Integer,List<TCContentGroup>>> parentEntries = rootDescendants.entrySet();
        for (Map.Entry<Integer,List<TCContentGroup>> entry : parentEntries) {
            if (entry.getValue().contains(group)) {
                parent = getGroupWithID(entry.getKey());
                break;
            }
        }
        return parent;
    }

    /**
     * The move is made in memory and saved only when commit is true. Without commit, the change
     * lasts until the next write or is lost on readStructure.
     */
    @Override
    public boolean assignGroupToParent(TCContentGroup child, TCContentGroup newParent, boolean commit) {
        boolean didAssign = false;
        // A group cannot be its own parent or go under its own descendant; nothing changes then.
        if (child.equals(newParent) || isGroupDescendedFrom(newParent, child)) {
            didAssign = false;
        } else {
            Set<Map.Entry<Integer, List<TCContentGroup>>> entrySet = rootDescendants.entrySet();
            List<TCContentGroup> children;
            int destinationID = newParent.groupID;
            int id;
            boolean didAdd = false;
            boolean didFindDestination = false;
            // Adds the child to the destination's list once and removes it from every other list,
            // so the group ends up under exactly one parent.
            for (Map.Entry<Integer, List<TCContentGroup>> entry : entrySet) {
                children = entry.getValue();
                id = entry.getKey();
                if (id == destinationID) {
                    didFindDestination = true;
                    if (!didAdd && !children.contains(child)) {
                        children.add(child);
                        didAdd = true;
                    }
                } else {
                    if (children.contains(child)) {
                        children.remove(child);
                    }
                }
            }
            // The destination had no children yet, so its list is created here.
            if (!didFindDestination) {
                children = new ArrayList<>();
                children.add(child);
                rootDescendants.put(destinationID, children);
                didAdd = true;
            }
            didAssign = false;
            try {
                // A failed write leaves the in-memory move in place and returns false.
                didAssign = commit ? writeStructure() : true;
            } catch (IOException e) {
            }
        }
        return didAssign;
    }

    /**
     * Turns a group-to-contents map into a group-ID-to-word-ID map. Groups with empty content
     * lists or a null key are left out, so later code treats them as untouched.
     */
    private HashMap<Integer, int[]> IDHashMapFromAssignments(HashMap<TCContentGroup, List<TCAbstractContent>> assignments) {
        HashMap<Integer, int[]> dest = new HashMap<>();
        if (assignments != null) {
            TCContentGroup group;
            List<TCAbstractContent> contents;
            for (Map.Entry<TCContentGroup, List<TCAbstractContent>> entry : assignments.entrySet()) {
                int[] IDs = array();
                int rFill = IDs.length;
                int count = 0;

                contents = entry.getValue();
                for (TCAbstractContent item : contents) {
                    if (count + 1 > rFill) {
                        IDs = biggerArray(IDs);
                        rFill = IDs.length;
                    }
                    IDs[count] = item.wordID;
                    count++;
                }
                // The ID array is trimmed to count before it is stored, so its length equals the
                // number of contents.
                if (count > 0) {
                    group = entry.getKey();
                    if (group != null) {
                        dest.put(group.groupID, arrayCopy(IDs, count));
                    }
                }
            }
        }
        return dest;
    }
    /**
     * Writes one contents record: the group ID and then each ID, every one followed by a space,
     * and a newline at the end.
     */
    private void writeContentGroupWithContents(TCOutputStream dos, int groupID, int[] IDs) throws IOException {
        dos.writeEncodedInt(groupID);
        dos.writeByte(SPACE);
        for (int i : IDs) {
            dos.writeEncodedInt(i);
            dos.writeByte(SPACE);
        }
        dos.writeByte(NEW_LINE);
    }

    /**
     * Makes the destinations the only groups holding each item, default list included. For
     * example, an item in groups A and B with destinations B and C is added to C and removed from
     * A; a null destination list removes the item from every group.
     */
    public boolean assignContentsExclusively(List<TCAbstractContent> contents, List<TCContentGroup> destinationsInclusive) {
        HashMap<TCContentGroup, List<TCAbstractContent>> add = new HashMap<>();
        HashMap<TCContentGroup, List<TCAbstractContent>> remove = new HashMap<>();
        List<TCContentGroup> groups;
        List<TCAbstractContent> list;
        for (TCAbstractContent item : contents) {
            // Each item triggers a full scan of the contents stream.
            groups = getGroupsContainingContent(item, true);
            if (destinationsInclusive != null) {
                for (TCContentGroup g1 : destinationsInclusive) {
                    if (!groups.contains(g1)) {
                        list = add.get(g1);
                        if (list == null) {
                            list = new ArrayList<>();
                            add.put(g1, list);
                        }
                        list.add(item);
                    }
                }
            }
            for (TCContentGroup g0 : groups) {
                // Groups that are also destinations keep the item, so it is neither removed nor
                // added again.
                if (destinationsInclusive != null && destinationsInclusive.contains(g0)) continue;
                list = remove.get(g0);
                if (list == null) {
                    list = new ArrayList<>();
                    remove.put(g0, list);
                }
                list.add(item);
            }
        }
        return assignContents(add, remove);
    }

    /**
     * Streams the old contents into a temporary file, applying removals and additions per group,
     * then replaces the contents file. The return value is true only if the whole pass succeeded,
     * and only then is the file replaced.
     */
    @Override
    public boolean assignContents(HashMap<TCContentGroup, List<TCAbstractContent>> addMap, HashMap<TCContentGroup, List<TCAbstractContent>> removeMap) {
        boolean didSuccessfullyAssignAllOrNone = false;
        // With both maps null there is nothing to do, and the call returns false.
        if (addMap == null && removeMap == null) return didSuccessfullyAssignAllOrNone;

        HashMap<Integer, int[]> add = IDHashMapFromAssignments(addMap);
        HashMap<Integer, int[]> remove = IDHashMapFromAssignments(removeMap);
        // Sorted key sets let new groups be slotted in ascending ID order alongside the existing
        // records.
        Set<Integer> addKeys = new TreeSet<>(add.keySet());
        Set<Integer> removeKeys = new TreeSet<>(remove.keySet());

        // Records the new ID count of every group that was written or changed, for updating
        // summary counts afterwards.
        HashMap<Integer, Integer> groupCounts = new HashMap<>();

        TCInputStream dis = null;
        TCOutputStream dos = null;
        int coreGroupID;
        // The temporary file sits in the app's private directory and is overwritten on each call.
        File temp = new File(context.getDir("private", Context.MODE_PRIVATE), "contents.temp");
        try {
            dos = new TCOutputStream(new FileOutputStream(temp), true);
            // If the old contents cannot be opened, dis stays null and the output holds only the
            // version and the added groups.
            try {
                /** Read old items **/
                dis = new TCInputStream(openContentsInputStream(), true);
            } catch (Exception e) {
            }

            dos.writeEncodedInt(version);
            dos.writeByte(SPACE);

            int itemID;
            ArrayList<Integer> ids = new ArrayList<>();
            if (dis != null) {
                try {
                    // Discards the old version, since the current version was already written.
                    dis.readEncodedInt(SPACE);
                    while (true) {
                        // Records are merged by group ID. For example, with add keys 3 and 7 and
                        // existing records 2, 5 and 9, the output order is 2, 3, 5, 7, 9, each new
                        // group written just before the first existing record with a larger ID.
                        coreGroupID = dis.readEncodedInt(SPACE);

                        /** Load in remaining previous add keys **/
                        for (Integer id : addKeys) {
                            if (id < coreGroupID) {
                                ids.add(id);
                            } else {
                                break;
                            }
                        }
                        for (int id : ids) {
                            int[] groupIDs = add.get(id);
                            writeContentGroupWithContents(dos, id, groupIDs);
                            groupCounts.put(id, groupIDs.length);
                        }
                        // New groups already written are dropped from addKeys so that they are not
                        // written again at the end.
                        addKeys.removeAll(ids);
                        ids.clear();

                        /** Store remaining records **/
                        int[] addIDs = add.get(coreGroupID);
                        int[] removeIDs = remove.get(coreGroupID);
                        dos.writeEncodedInt(coreGroupID);
                        dos.writeByte(SPACE);
                        // The untouched record is copied byte by byte. The copy stops at its
                        // newline, which is not copied because a newline is written after this
                        // branch, or at a negative byte.
                        if (removeIDs == null && addIDs == null) {
                            /** Not removing or adding anything -- transfer the rest of the group unchanged **/
                            byte b;
                            while (true) {
                                b = dis.readByte();
                                if (b < 0 || b == NEW_LINE) {
                                    break;
                                } else {
                                    dos.writeByte(b);
                                }
                            }
                        } else {
                            /** Sort for binary search **/
                            int count = 0;
                            // Sorting enables the binarySearch calls below. Taking the group out
                            // of addKeys keeps it from being appended again as a new group.
                            if (removeIDs != null) {
                                Arrays.sort(removeIDs);
                                removeKeys.remove(coreGroupID);
                            }
                            if (addIDs != null) {
                                Arrays.sort(addIDs);
                                addKeys.remove(coreGroupID);
                            }

                            // Keeps old IDs that are neither removed nor about to be added. For
                            // example, old IDs 4, 5, 6 with remove 5 and add 6 and 8 give 4, then
                            // 6 and 8, for a count of 3 and no duplicate 6.
                            while (true) {
                                itemID = dis.readEncodedInt(SPACE);
                                if (itemID < 0) break;
                                if (removeIDs != null && Arrays.binarySearch(removeIDs, itemID) > -1) continue; // skip item
                                if (addIDs != null && Arrays.binarySearch(addIDs, itemID) > -1) continue; // skip item
                                dos.writeEncodedInt(itemID);
                                dos.writeByte(SPACE);
                                count++;
                            }
                            if (addIDs != null) {
                                for (int i : addIDs) {
                                    dos.writeEncodedInt(i);
                                    dos.writeByte(SPACE);
                                    count++;
                                }
                            }
                            groupCounts.put(coreGroupID, count);
                        }
                        // Ends the current record, whichever path wrote it.
                        dos.writeByte(NEW_LINE);
                    }
                } catch (EOFException e) {
                }
            }

            /** Load in remaining add keys **/
            for (Integer id : addKeys) {
                // Add keys larger than every existing group ID are appended here, in ascending
                // order.
                int[] groupIDs = add.get(id);
                writeContentGroupWithContents(dos, id, groupIDs);
                groupCounts.put(id, groupIDs.length);
            }
            // Reached only if no IOException occurred. End of stream on the old contents is the
            // normal end of the merge.
            didSuccessfullyAssignAllOrNone = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            dos.flush();
            dos.close();
            dis.close();
        } catch (Exception e) {
        }
        // After a failed pass the partial temporary file is dropped and the contents file stays.
        if (!didSuccessfullyAssignAllOrNone) {
            temp.delete();
            return didSuccessfullyAssignAllOrNone;
        }
        // The old contents file is deleted and the temporary file renamed over it.
        File contents = getWritableContentsFileOrNull();
        contents.delete();
        temp.renameTo(contents);

        // Summary counts are updated only for groups still in the tree, and the structure is then
        // saved. A failed structure write does not change the return value.
        if (groupCounts.size() > 0) {
            for (int groupID : groupCounts.keySet()) {
                TCContentGroup group = getGroupWithID(groupID);
                if (group != null) {
                    group.summaryCount = groupCounts.get(groupID);
                }
            }
            try {
                writeStructure();
            } catch (IOException e) {}
        }
        return didSuccessfullyAssignAllOrNone;
    }







    /**
     * Returns 0 when no structure is loaded; otherwise the largest ID among the root and all
     * groups in the child map.
     */
    @Override
    public int getMaximumGroupID() {
        int max;
        if (root == null) {
            max = 0;
        } else {
            max = root.groupID;
            Set<Map.Entry<Integer,List<TCContentGroup>>> parentChildrenEntrySet = rootDescendants.entrySet();
            List<TCContentGroup> children;
            int groupID;
            for (Map.Entry<Integer,List<TCContentGroup>> entry : parentChildrenEntrySet) {
                children = entry.getValue();
                for (TCContentGroup group : children) {
                    groupID = group.groupID;
                    if (groupID > max) {
                        max = groupID;
                    }
                }
            }
        }
        return max;
    }

    /**
     * The new name is set in memory before the write, so it stays even when the write fails and
     * false is returned.
     */
    @Override
    public boolean renameGroup(TCContentGroup group, String newName) {
        boolean didRename = false;
        group.name = newName;
        try {
            didRename = writeStructure();
        } catch (IOException e) {}
        return didRename;
    }

    /**
     * Refuses groups that still have child groups. Otherwise it drops the group's own empty list
     * from the map and removes the group from its parent's list.
     */
    private boolean removeGroupFromStructure(TCContentGroup group) {
        boolean didRemove = false;
        List<TCContentGroup> children = getChildrenOfGroup(group, false);
        if (children.size() > 0) {
            /** Groups that still have child groups cannot be removed **/
        } else {
            // After the children check, any list under this key is empty, so removing the key
            // discards nothing.
            rootDescendants.remove(group.groupID);
            Set<Map.Entry<Integer,List<TCContentGroup>>> entries = rootDescendants.entrySet();
            List<TCContentGroup> garbage;
            for (Map.Entry<Integer,List<TCContentGroup>> entry : entries) {
                garbage = entry.getValue();
                garbage.remove(group);
            }
            didRemove = true;
        }
        return didRemove;
    }

    /**
     * Refuses when there is no root, for the root itself, and for groups not under the root.
     * Otherwise it removes the group from the tree first and then clears its contents.
     */
    @Override
    public boolean deleteGroup(TCContentGroup group) {
        boolean didDelete = false;

        if (root == null) {
        } else {
            if (group.equals(root)) {
            } else if (!isGroupDescendedFrom(group, root)) {
            } else if (removeGroupFromStructure(group)) {

                // The contents are read after the group has left the tree. Its record is still in
                // the contents stream, so its IDs are still found.
                List<TCAbstractContent> contents = getContentsOfGroup(group);
                if ((contents == null) || contents.size() == 0) {
                    try {
                        didDelete = writeStructure();
                    } catch (IOException e) {}
                } else {
                    /** Remove the group's contents **/
                    HashMap<TCContentGroup, List<TCAbstractContent>> map = TCStore.AssignmentHelper.manyToOne(contents, group);
                    // Removing every item leaves an empty record for the group in the contents
                    // file. assignContents also writes the structure, because the group's count is
                    // recorded.
                    didDelete = assignContents(null, map);
                }
            }
        }
        return didDelete;
    }

    /**
     * Reads one structure record. Returns null when the group ID, parent ID, summary count or
     * behaviour is negative, or when no name can be read; negative values end the structure.
     */
    public static Pair<TCContentGroup,Integer> readContentGroupWithParentGroupID(TCInputStream dis, int defaultGroupBehaviour) throws IOException {
        Pair<TCContentGroup,Integer> pair = null;

        int groupID = dis.readEncodedInt(SPACE);
        if (groupID < 0) {
        } else {
            int parentGroupID = dis.readEncodedInt(SPACE);
            if (parentGroupID < 0) {
            } else {
                int summaryCount = dis.readEncodedInt(SPACE);
                if (summaryCount < 0) {
                } else {
                    int behaviour = dis.readEncodedInt(SPACE);
                    if (behaviour < 0) {
                    } else {
                        // Only the value 1 means premium; any other value reads as not premium.
                        boolean premium = dis.readEncodedInt(SPACE) == 1 ? true : false;
                        int iconIndex = dis.readEncodedInt(SPACE);
                        String groupName = dis.readString(1000, NEW_LINE);
                        if (groupName != null) {
                            // The constructor's argument order differs from the order of fields in
                            // the stream, so the two must be kept matched when either changes.
                            TCContentGroup group = new TCContentGroup(defaultGroupBehaviour, groupID, behaviour, iconIndex, summaryCount, groupName, premium);
                            pair = new Pair<>(group, parentGroupID);
                        }
                    }
                }
            }
        }
        return pair;
    }

    /**
     * Must write fields in exactly the order readContentGroupWithParentGroupID reads them: ID,
     * parent, count, behaviour, premium, icon index, then the name up to the newline.
     */
    public static void writeContentGroupWithParentGroupID(TCOutputStream dos, TCContentGroup group, int parentGroupID) throws IOException {
        dos.writeEncodedInt(group.getGroupID());
        dos.writeByte(SPACE);
        dos.writeEncodedInt(parentGroupID);
        dos.writeByte(SPACE);
        dos.writeEncodedInt(group.getSummaryCount());
        dos.writeByte(SPACE);
        dos.writeEncodedInt(group.getBehaviour());
        dos.writeByte(SPACE);
        dos.writeEncodedInt(group.isPremium() ? 1 : 0);
        dos.writeByte(SPACE);
        dos.writeEncodedInt(group.getIconIndex());
        dos.writeByte(SPACE);
        dos.writeUTF8(group.getName());
        dos.writeByte(NEW_LINE);
    }

    /**
     * Lists the groups whose records contain any of the given contents. A group is added once per
     * matching item, so groups can repeat, and an IOException ends the scan, keeping what was
     * found.
     */
    @Override
    public ArrayList<TCContentGroup> getGroupsContainingContents(List<TCAbstractContent> contents, boolean includeDefaultList) {
        ArrayList<TCContentGroup> groups = new ArrayList<>();
        TCInputStream dis = null;
        try {
            int[] IDs = TCAbstractContent.wordIDsInList(contents);
            // Sorted so that binarySearch can test each stored ID against the requested IDs.
            Arrays.sort(IDs);
            int testID;

            dis = new TCInputStream(openContentsInputStream(), true);
            dis.readEncodedInt(SPACE);
            int groupID;
            int exclusionGroupID = -1;
            // With no default list, the exclusion ID stays -1, which no group ID can match because
            // negative IDs end the loop first.
            if (!includeDefaultList) {
                TCContentGroup defaultList = getDefaultList();
                if (defaultList != null) {
                    exclusionGroupID = defaultList.groupID;
                }
            }
            while (true) {
                groupID = dis.readEncodedInt(SPACE);
                if (groupID < 0) break;
                if (!includeDefaultList && groupID == exclusionGroupID) {
                    // Skips the excluded record by reading its IDs up to the negative terminator.
                    while (dis.readEncodedInt(SPACE) >= 0) {}
                    continue;
                }
                innerloop: while (true) {
                    testID = dis.readEncodedInt(SPACE);
                    // For example, with requested IDs 4 and 9 and a group holding both, that group
                    // is added twice.
                    if (Arrays.binarySearch(IDs, testID) > -1) {
                        TCContentGroup group = getGroupWithID(groupID);
                        if (group != null) groups.add(group);
                    } else if (testID < 0) {
                        break innerloop;
                    }
                }
            }
        } catch (IOException e) {
        }
        if (dis != null) {
            try {
                dis.close();
            } catch (Exception e) {}
        }
        return groups;
    }

    /**
     * Single-item form of the scan above. Here the looked-up group is added even when
     * getGroupWithID returns null, so the list can hold nulls for IDs missing from the tree.
     */
    @Override
    public ArrayList<TCContentGroup> getGroupsContainingContent(TCAbstractContent item, boolean includeDefaultList) {
        int testID = item.wordID;
        ArrayList<TCContentGroup> groups = new ArrayList<>();
        TCInputStream dis = null;
        try {
            dis = new TCInputStream(openContentsInputStream(), true);
            dis.readEncodedInt(SPACE);
            int groupID;
            int exclusionGroupID = -1;
            if (!includeDefaultList) {
                TCContentGroup defaultList = getDefaultList();
                if (defaultList != null) {
                    exclusionGroupID = defaultList.groupID;
                }
            }
            while (true) {
                groupID = dis.readEncodedInt(SPACE);
                if (groupID < 0) break;
                if (!includeDefaultList && groupID == exclusionGroupID) {
                    while (dis.readEncodedInt(SPACE) >= 0) {}
                    continue;
                }
                innerloop: while (true) {
                    int itemID = dis.readEncodedInt(SPACE);
                    if (itemID == testID) {
                        groups.add(getGroupWithID(groupID));
                    } else if (itemID < 0) {
                        break innerloop;
                    }
                }
            }
        } catch (IOException e) {
        }
        if (dis != null) {
            try {
                dis.close();
            } catch (Exception e) {}
        }
        return groups;
    }

    /**
     * Subclasses supply the storage: streams for structure and contents, the files that resetStore
     * and assignContents delete or replace, the contents length that bounds seeks, and the lookup
     * that turns the first count IDs into content objects added to the given list.
     */
    protected abstract OutputStream openContentsOutputStream() throws IOException;
    protected abstract File getWritableContentsFileOrNull();      // null means unavailable
    protected abstract File getStructureFileOrNull();            // null means unavailable
    protected abstract long getContentsLength() throws IOException;
    protected abstract void addContentsForIDs(int[] IDs, int count, List<TCAbstractContent> from);
    protected abstract InputStream openStructureInputStream() throws IOException;
    protected abstract OutputStream openStructureOutputStream() throws IOException;
    protected abstract InputStream openContentsInputStream() throws IOException;


    /**
     * Walks up the parent chain from child and returns true as soon as any ancestor equals one of
     * possibleParents; the child itself is not counted. Each step rescans all child lists, so the
     * cost grows with depth times tree size.
     */
    public boolean isGroupDescendedFrom(TCContentGroup child, TCContentGroup...possibleParents) {
        boolean isAncestor = false;
        TCContentGroup check = child;
        parentLoop: while (true) {
            check = getParentOfGroup(check);
            if (check == null) break parentLoop;
            for (TCContentGroup parent : possibleParents) {
                if (check.equals(parent)) {
                    isAncestor = true;
                    break parentLoop;
                }
            }
        }
        return isAncestor;
    }
}
