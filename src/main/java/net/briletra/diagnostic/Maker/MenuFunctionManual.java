/*
 * Copies the text of each menu function row, in table order, onto the caller's menu list. Both
 * lists are references kept from the constructor, so results land in the caller's list and each
 * call appends again.
 */
package net.briletra.diagnostic.Maker;

import java.util.ArrayList;

import net.briletra.diagnostic.Database.MenuFunction;

public class MenuFunctionManual {

	//초기화 시켜줘야한다!!!
	private ArrayList<String> arrayListMenu;
	private ArrayList<MenuFunction> arrayListMenuFunctionTable;

	public MenuFunctionManual(ArrayList<MenuFunction> arrayListMenuFunctionTable, ArrayList<String> arrayListMenu)
	{
		this.arrayListMenu = arrayListMenu;
		this.arrayListMenuFunctionTable = arrayListMenuFunctionTable;
	}

	/**
	 * 매뉴얼 메뉴 항목 추가
	 * Honda대응
	 */
	public void menuFunctionManualHondaBody()
	{
		for(int i=0;i<arrayListMenuFunctionTable.size();i++)
		{
			arrayListMenu.add(arrayListMenuFunctionTable.get(i).getText());
		}
	}
}
