package com.dorvira.idlesystem.logic.utils.tree;

import com.dorvira.idlesystem.logic.common.IUniversePart;

/**
 * Action to perform on the tree
 */
public interface ITreeAction
{
    /**
     * Perform action on root node
     */
    void Do(IUniversePart root);
}
