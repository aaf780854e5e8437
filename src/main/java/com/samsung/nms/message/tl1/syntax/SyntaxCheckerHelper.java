/*
 * Validates a parsed payload against one array of item definitions. For each definition, it scans
 * the items of every data block, matching by name, or by position when the definition's name is
 * empty. It checks each match with the SyntaxChecker that SyntaxCheckerContainer registers for the
 * type. Errors surface as PatternSyntaxException, including one when a mandatory definition
 * matches no item.
 */
package com.samsung.nms.message.tl1.syntax;

import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.syntax.checker.SyntaxChecker;
import com.samsung.nms.message.tl1.syntax.checker.SyntaxCheckerContainer;

import java.util.Map;
import java.util.regex.PatternSyntaxException;

class SyntaxCheckerHelper
{

	public static void checkPayload( MessagePayload payloads, Map[] infoArray )
			throws PatternSyntaxException
	{
		// for each item definition
		for ( int i = 0; i < infoArray.length; i++ )
		{
			Map info = infoArray[i];
			String nameString = (String) info.get( MessageModel.NAME_KEY );
			String mandatoryString = (String) info.get( MessageModel.MANDATORY_KEY );
			// Boolean.valueOf semantics: only "true", in any case, gives true; null or other text
			// gives false.
			boolean isMandatory = new Boolean( mandatoryString ).booleanValue();

			boolean isChecked = false;

			// Try this item column for each para/parablocks
			for ( int j = 0; j < payloads.getCount(); j++ )
			{
				DataBlock dataBlock = payloads.getDataBlock( j );
				for ( int k = 0; k < dataBlock.getItemCount(); k++ )
				{
					Item item = dataBlock.getItem( k );
					String itemName = item.getName();

					// if no name defined, match the item by position
					if ( nameString.equals( "" ) && i == k )
					{
						checkItemSyntax( item, info );
						isChecked = true;
					}
					// if name is not "" and equals to item name
					else if ( nameString.equals( itemName ) )
					{
						try
						{
							checkItemSyntax( item, info );
							isChecked = true;
						}
						catch ( PatternSyntaxException pe )
						{
							// The error is rethrown carrying the item's text and the block index j
							// as its index.
							throw new PatternSyntaxException( pe.getDescription(), item
									.toString(), j );
						}
					}
				}
			}

			// mandatory check
			if ( isMandatory && isChecked == false )
			{
				// The index reported is the definition's position i; the pattern field carries the
				// definition's name.
				throw new PatternSyntaxException( "&mandatory_error", nameString, i );
			}
		}
	}

	private static void  checkItemSyntax( Item item, Map info )
		throws PatternSyntaxException
	{
		String typeString = (String) info.get( MessageModel.TYPE_KEY );
		// The checker is chosen by the definition's type string.
		SyntaxChecker checker = SyntaxCheckerContainer.getInstance().get( typeString );
		checker.check( item, info );
	}
}
