package com.dorvira.idlesystem.logic.utils.tree;

/**
 * Action to perform on the tree
 */
public interface IParentTreeAction<T>
{
    /**
     * Perform action on root node
     */
    void Do(T root, T leaf);
}
