/*
 * Searches and walks the tree of IUniversePart nodes rooted at a player's universe. Lookups by
 * name or resource set go through a static cache keyed by the search string, which is replaced
 * whenever a different player id is seen, so every caller shares one cache. Depth-first lookups
 * recurse through searchPart and breadth-first ones use a queue, and both record hits in the
 * cache. Traversal helpers apply an action to every node, children before their parent except for
 * the root in the single-part overload, and flattenTree returns the nodes as a post-ordered list.
 */
package com.dorvira.idlesystem.logic.utils;

import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.logic.utils.tree.IParentTreeAction;
import com.dorvira.idlesystem.logic.utils.tree.ITreeAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.UUID;

public class PartTreeHelpers {
    /**
     * Id of the player whose lookups fill partsCache; tryGetFromCache resets the cache when it
     * changes.
     */
    private static UUID currentPlayerId;
    /**
     * Maps a search string to the part found for it, or to null after a depth-first miss.
     */
    private static HashMap<String, IUniversePart> partsCache = new HashMap<>();

    public static IUniversePart findDfs(IPlayerLogic playerLogic, String like) {
        IUniversePart result = null;

        // Without a player there is no tree, so null is returned before the cache is touched.
        if (playerLogic.getPlayer() == null)
            return null;

        result = tryGetFromCache(playerLogic.getPlayer(), like);

        if (result == null) {
            // The root is matched here first, because searchPart only looks at sub-parts.
            if (like.equals(playerLogic.getPlayer().getUniverse().getResourceSet()) || like.equals(playerLogic.getPlayer().getUniverse().getName())) {
                result = playerLogic.getPlayer().getUniverse();
            } else {
                result = searchPart(playerLogic.getPlayer().getUniverse().getSubParts(), like);
            }
        }

        return result;
    }

    public static IUniversePart findDfs(PlayerState playerState, String like) {
        IUniversePart result = null;

        result = tryGetFromCache(playerState, like);

        if (result == null) {
            if (like.equals(playerState.getUniverse().getResourceSet()) || like.equals(playerState.getUniverse().getName())) {
                result = playerState.getUniverse();
            } else {
                result = searchPart(playerState.getUniverse().getSubParts(), like);
            }
        }

        return result;
    }

    /**
     * Skips the per-player cache check, though searchPart still writes its results into the cache.
     */
    public static IUniversePart findDfs(ArrayList<IUniversePart> universe, String like) {
        return searchPart(universe, like);
    }

    /**
     * Wraps the universe in a one-element list, so the list overload visits it last, after all
     * descendants.
     */
    public static void traverseTree(PlayerState playerState, ITreeAction action) {
        ArrayList<IUniversePart> traverseList = new ArrayList<>();
        traverseList.add(playerState.getUniverse());
        traverseTree(traverseList, action);
    }

    /**
     * Post-order: for a tree A > B > C the action sees C, then B, then A.
     */
    public static void traverseTree(ArrayList<IUniversePart> universe, ITreeAction action) {
        for (IUniversePart u : universe) {
            if (u.getSubParts().size() > 0) {
                traverseTree(u.getSubParts(), action);
            }

            action.Do(u);
        }
    }

    /**
     * Visits this root first and then each descendant children-first, so the root comes before its
     * sub-parts rather than after them.
     */
    public static void traverseTree(IUniversePart universe, ITreeAction action) {
        action.Do(universe);

        for (IUniversePart u : universe.getSubParts()) {
            if (u.getSubParts().size() > 0) {
                traverseTree(u.getSubParts(), action);
            }

            action.Do(u);
        }
    }

    /**
     * Top-level parts are paired with the supplied parent and deeper ones with the part whose
     * sub-list is being walked, children before parents.
     */
    public static void traverseTree(ArrayList<IUniversePart> universe, IUniversePart parent, IParentTreeAction action) {
        for (IUniversePart u : universe) {
            if (u.getSubParts().size() > 0) {
                traverseTree(u.getSubParts(), u, action);
            }

            action.Do(parent, u);
        }
    }

    /**
     * Collects each listed part with all of its descendants, children first; a part whose sub-part
     * list is null contributes only itself.
     */
    public static ArrayList<IUniversePart> flattenTree(ArrayList<IUniversePart> universe) {
        ArrayList<IUniversePart> result = new ArrayList<>();

        for (IUniversePart part : universe) {
            result.addAll(getSubParts(part));
        }

        return result;
    }

    private static IUniversePart tryGetFromCache(PlayerState player, String like) {
        IUniversePart result = null;

        // When the id differs from the cached one, the cache is replaced and the lookup reports a
        // miss.
        if (currentPlayerId != player.getId()) {
            currentPlayerId = player.getId();
            partsCache = new HashMap<>();
        } else {
            // A stored null from an earlier miss also comes back as null, so the caller searches
            // again.
            if (partsCache.containsKey(like)) {
                result = partsCache.get(like);
            }
        }

        return result;
    }

    private static IUniversePart searchPart(ArrayList<IUniversePart> searchSpace, String like) {
        IUniversePart result = null;

        // Pre-order depth-first: a part is checked before its sub-parts, and the first match in
        // that order wins.
        for (IUniversePart up : searchSpace) {
            if (up.getResourceSet().equals(like) || up.getName().equals(like)) {
                result = up;
                break;
            } else if (up.getSubParts() != null && up.getSubParts().size() > 0) {
                result = searchPart(up.getSubParts(), like);

                if (result != null) {
                    break;
                }
            }
        }

        // Nested calls on sub-lists also store their results, but the outermost call writes last,
        // so the cache ends with the overall result for this string.
        partsCache.put(like, result);

        return result;
    }

    private static ArrayList<IUniversePart> getSubParts(IUniversePart part) {
        ArrayList<IUniversePart> result = new ArrayList<>();
        if (part.getSubParts() != null)
            for (IUniversePart childPart : part.getSubParts()) {
                result.addAll(getSubParts(childPart));
            }

        result.add(part);
        return result;
    }

    /**
     * Children are checked as they are enqueued, so a match is returned without waiting for its
     * turn in the queue; misses are not cached here.
     */
    public static IUniversePart findBfs(PlayerState playerState, String like) { // BFS
        IUniversePart result = tryGetFromCache(playerState, like);

        if (result == null) {
            Set<IUniversePart> visited = new HashSet<IUniversePart>();
            LinkedList<IUniversePart> queue = new LinkedList<IUniversePart>();

            IUniversePart universePart = playerState.getUniverse();
            visited.add(universePart);
            queue.add(universePart);

            while (queue.size() != 0) {
                universePart = queue.poll();

                if (universePart.getResourceSet().equals(like) || universePart.getName().equals(like)) {
                    result = universePart;
                    partsCache.put(like, result);
                    return result;
                }

                Iterator<IUniversePart> i = universePart.getSubParts().listIterator();
                while (i.hasNext()) {
                    IUniversePart n = i.next();
                    if (n.getResourceSet().equals(like) || n.getName().equals(like)) {
                        result = n;
                        partsCache.put(like, result);
                        return result;
                    }

                    // The visited set stops a part that is reachable from more than one parent
                    // from being queued twice.
                    if (!visited.contains(n)) {
                        visited.add(n);
                        queue.add(n);
                    }
                }
            }

            result = null;
        }

        return result;
    }
}
