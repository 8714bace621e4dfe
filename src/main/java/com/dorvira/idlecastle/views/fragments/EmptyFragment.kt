package com.dorvira.idlecastle.views.fragments

/**
 * Home of the region screen: no view of its own, so the castle below shows through.
 */
class EmptyFragment : BaseFragment()
