/*
 * Empty final class declaring no members, state or behavior.
 */
package com;

public final class Placeholder {}
