package com.elririo.HalloweenPumpkin.utils;

import android.content.Context;

import java.util.List;

/** base functions for a batch atlas packer */
public interface WaitingContext {
    Context getContext();
    void preExecute();
    /**
     * Holds one scaled width per packed path, in order.
     */
    void postExecute(List<Integer> widths);
}

/* vi:set ts=4 sw=4 et: */
