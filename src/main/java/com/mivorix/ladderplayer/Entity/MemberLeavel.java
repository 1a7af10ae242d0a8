/*
 * Empty subclass giving LevelGeneral.MemberBean a top-level name, with all its members unchanged.
 */
package com.mivorix.ladderplayer.Entity;

public class MemberLeavel extends LevelGeneral.MemberBean {
}
