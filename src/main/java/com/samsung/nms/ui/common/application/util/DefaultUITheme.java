/*
 * Supplies a Metal look-and-feel theme with fixed primary and secondary palette colours and
 * 12-point plain text fonts, served through the overridden getters. It also writes menu and
 * menu-item fonts and colours into the UI defaults table. Metal reads the palette and fonts from
 * the getters and calls addCustomEntriesToTable while building its defaults, so those entries
 * replace its own values for the same keys. Two tab colours come from properties through
 * ResourceManager and fall back to secondary3.
 */
package com.samsung.nms.ui.common.application.util;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

public class DefaultUITheme extends DefaultMetalTheme {

	/**
	 * Every colour and font here is a UIResource subtype, which marks it as a look-and-feel value
	 * that a later look-and-feel switch may replace, unlike colours set directly by application
	 * code.
	 */
	private final ColorUIResource primary1 = new ColorUIResource(140, 165, 187);
	private final ColorUIResource primary2 = new ColorUIResource(153, 153, 153);
	private final ColorUIResource primary3 = new ColorUIResource(204, 204, 255);		

	/**
	 * Metal calls these getters instead of using its default palette, so changing a field here
	 * reaches every component Metal paints with that colour.
	 */
	protected ColorUIResource getPrimary1() { return primary1; }
	protected ColorUIResource getPrimary2() { return primary2; }
	protected ColorUIResource getPrimary3() { return primary3; }

	private final ColorUIResource secondary1 = new ColorUIResource(45, 44, 52);
	private final ColorUIResource secondary2 = new ColorUIResource(153, 153, 153);
	private final ColorUIResource secondary3 = new ColorUIResource(221, 221, 223);

	protected ColorUIResource getSecondary1() { return secondary1; }
	protected ColorUIResource getSecondary2() { return secondary2; }
	protected ColorUIResource getSecondary3() { return secondary3; }	
	
 	private final FontUIResource controlFont = new FontUIResource("Dialog",Font.PLAIN,12);
	private final FontUIResource systemFont = new FontUIResource("Dialog",Font.PLAIN,12);
	private final FontUIResource userFont = new FontUIResource("SansSerif",Font.PLAIN,12);
	private final FontUIResource smallFont = new FontUIResource("Diaog",Font.PLAIN,12);

	private final FontUIResource mainMenuFont = new FontUIResource("Arial", Font.BOLD, 13);
	private final FontUIResource subMenuFont = new FontUIResource("Arial", Font.PLAIN, 11);
	
	/*	Main Menu Color	*/
	private final ColorUIResource mainMenuFgColor = new ColorUIResource(0x3a, 0x5e, 0x83);
	private final ColorUIResource mainMenuBgColor = new ColorUIResource(0xff, 0xff, 0xff);
	private final ColorUIResource mainMenuSelBgColor = new ColorUIResource(0x67, 0x67, 0x67);
	private final ColorUIResource mainMenuSelFgColor = new ColorUIResource(0xff, 0xff, 0xff);	
	private final ColorUIResource mainMenuDisableFgColor = new ColorUIResource(0x56, 0x56, 0x56);		
	
	/*	Tab Color	*/
	private final ColorUIResource tabSelColor = toColorResource(ResourceManager.getColorFromProperty("color.panel.start"), secondary3);
	/**
	 * Like tabSelColor, this falls back to secondary3 when the property gives no colour.
	 * secondary3 is declared above both fields, so it is already set when these initialisers run;
	 * a field declared below them would still be null here.
	 */
	private final ColorUIResource tabNonSelColor = toColorResource(ResourceManager.getColorFromProperty("color.panel.background"), secondary3);	

	private static ColorUIResource toColorResource(Color color, ColorUIResource fallback) {
		return color != null ? new ColorUIResource(color) : fallback;
	}
		
	/**
	 * The menu and window-title getters reuse controlFont, but the Menu.font and MenuItem.font
	 * keys are later replaced by mainMenuFont in addCustomEntriesToTable.
	 */
	public FontUIResource getControlTextFont() { return controlFont; }
	public FontUIResource getSystemTextFont() { return systemFont; }
	public FontUIResource getUserTextFont() { return userFont; }
	public FontUIResource getMenuTextFont() { return controlFont; }
	public FontUIResource getWindowTitleFont() { return controlFont; }
	public FontUIResource getSubTextFont() { return smallFont; }
	
	public String getName() { return "DeaultUITheme"; }
	
	public void addCustomEntriesToTable(UIDefaults table) {
 		table.put("Menu.font",mainMenuFont);
 		table.put("Menu.background",mainMenuBgColor);
 		table.put("Menu.foreground",mainMenuFgColor);
 		table.put("Menu.selectionBackground",mainMenuSelBgColor);
 		table.put("Menu.selectionForeground",mainMenuSelFgColor);
        table.put("Menu.disabledForeground",mainMenuDisableFgColor);
 		table.put("MenuItem.font",mainMenuFont);
 		table.put("MenuItem.background",mainMenuBgColor);
 		table.put("MenuItem.foreground",mainMenuFgColor);
 		table.put("MenuItem.selectionBackground",mainMenuSelBgColor);
 		table.put("MenuItem.selectionForeground",mainMenuSelFgColor);
        table.put("MenuItem.disabledForeground",mainMenuDisableFgColor);
	}
}
