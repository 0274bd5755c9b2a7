/*
 * Empty class in the structures package with no members.
 */
package net.lanlevio.consumecraft.structures;

public class WorldCathedrial {
}
