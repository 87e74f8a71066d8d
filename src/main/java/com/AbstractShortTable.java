package com;

/**
 * Common base of the short table implementations.
 */
public class AbstractShortTable {}
