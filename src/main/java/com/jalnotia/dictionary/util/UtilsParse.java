/*
 * Turns database cursor rows into dictionary entities: words, quiz questions, vocabulary items and
 * single strings. Methods that loop use do-while, so the cursor must already sit on its first row,
 * and they leave it past the last row. Failures are mostly caught and turned into null, while
 * parseCursorToWord falls back to a reduced Word from getSafetyData. Blob columns become text
 * either directly as UTF-8 or through htmlDecode, and the relation columns of the EE rows are
 * labelled from keyWordArrays.
 */
package com.jalnotia.dictionary.util;

import android.database.Cursor;
import android.text.TextUtils;

import com.jalnotia.dictionary.flow.entities.Vocabulary;
import com.jalnotia.dictionary.flow.entities.VocabularyMean;
import com.jalnotia.dictionary.flow.entities.Word;
import com.jalnotia.dictionary.flow.entities.WordGame;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class UtilsParse {
    /**
     * Labels for parseCursorToWordByEe, in the same order as the sixteen relation columns it
     * reads; index i labels column i, so both lists must change together.
     */
    private static String keyWordArrays[] = new String[] { "Synonyms", "Hyponyms", "InstanceHyponyms", "Hypernyms", "InstanceHypernyms", "PartHolonyms",
            "MemberHolonyms", "SubstanceHolonyms", "PartMeronyms", "MemberMeronyms", "SubstanceMeronyms", "Examples", "Antonyms", "Similar", "Also", "Members" };

    /**
     * Reads every remaining row into a Word, then, with more than one row, picks the first whose
     * word and description are non-empty and whose description contains neither "@" nor "xem". Any
     * read error, including an empty list at get(0), returns null instead of throwing.
     */
    public static Word cursorRandomToWord(Cursor cursor) throws Exception{
        Word result=null;
        try {
            List<Word> words=new ArrayList<Word>();
            do {
                String id=cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                String word=cursor.getString(cursor.getColumnIndexOrThrow("word"));
                String desc = cursor.getString(cursor.getColumnIndexOrThrow("desc"));
                Word wordResult = new Word(id, word, desc);
                words.add(wordResult);
            }while (cursor.moveToNext());
            // falls back to the first word when no word has a usable description
            result=words.get(0);
            if(words.size()>1) {
                for (Word itemWord:words) {
                    if (!TextUtils.isEmpty(itemWord.getWord()) && !TextUtils.isEmpty(itemWord.getDescribeWord())
                            && !itemWord.getDescribeWord().contains("@")&&!itemWord.getDescribeWord().contains("xem")
                            ) {
                        result = itemWord;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            result=null;
        }
        return result;
    }

    /**
     * Reads only the definition column of the current row and does not move the cursor; null when
     * it is missing.
     */
    public static  String cursorRandomEeToWord(Cursor cursor) throws Exception{
        String definition=null;
        try {
            definition=cursor.getString(cursor.getColumnIndexOrThrow("definition"));
        } catch (Exception e) {
        }
        return definition;
    }

    /**
     * Builds one WordGame per row from the question, answer and four option columns; one bad row
     * discards all rows already read and returns null.
     */
    public static List<WordGame> cursorToWordGame(Cursor cursor) throws Exception{
        List<WordGame> result =null;
        try {
            result = new ArrayList<WordGame>();
            do {
                String question=cursor.getString(cursor.getColumnIndexOrThrow("question"));
                String answer=cursor.getString(cursor.getColumnIndexOrThrow("answer"));
                String optA=cursor.getString(cursor.getColumnIndexOrThrow("optA"));
                String optB=cursor.getString(cursor.getColumnIndexOrThrow("optB"));
                String optC=cursor.getString(cursor.getColumnIndexOrThrow("optC"));
                String optD=cursor.getString(cursor.getColumnIndexOrThrow("optD"));
                WordGame wordGame = new WordGame(question, answer, optA, optB, optC, optD);
                result.add(wordGame);
            }while (cursor.moveToNext());
        } catch (Exception e) {
            result=null;
        }
        return result;
    }

    /**
     * Reads one row. The meaning column holds a JSON array that Gson maps to a list of
     * VocabularyMean; the anonymous TypeToken subclass keeps the element type that erasure would
     * drop. Malformed JSON or a missing column gives null.
     */
    public static Vocabulary cursorToVocabulary(Cursor cursor) throws Exception{
        Vocabulary result=null;
        try {
            int id=cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            String word=cursor.getString(cursor.getColumnIndexOrThrow("word"));
            String meaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));
            String sentence=cursor.getString(cursor.getColumnIndexOrThrow("sentence"));
            String pronun=cursor.getString(cursor.getColumnIndexOrThrow("pronun"));
            int is_state=cursor.getInt(cursor.getColumnIndexOrThrow("is_state"));
            int count_learning=cursor.getInt(cursor.getColumnIndexOrThrow("count_learning"));
            TypeToken<List<VocabularyMean>> token = new TypeToken<List<VocabularyMean>>() {};
            List<VocabularyMean> vocabularyMeans = new Gson().fromJson(meaning, token.getType());
            result = new Vocabulary(id,word,vocabularyMeans,sentence,pronun,is_state,count_learning);
        } catch (Exception e) {
            result=null;
        }
        return result;
    }

    /**
     * Unlike cursorToWordGame, a bad row is skipped here, because cursorToVocabulary catches its
     * own errors and returns null for that row.
     */
    public static List<Vocabulary> cursorToVocabularys(Cursor cursor) throws Exception{
        List<Vocabulary> result=null;
        try {
            result = new ArrayList<Vocabulary>();
            do {
                Vocabulary vocabulary=cursorToVocabulary(cursor);
                if (vocabulary!=null) {
                    result.add(vocabulary);
                }
            }while (cursor.moveToNext());
        } catch (Exception e) {
            result=null;
        }
        return result;
    }
    
    /**
     * Builds a full Word from one row. mean_word, spec_word and synonymous go through
     * getSafetyBlob, which rethrows, so any failure there switches to getSafetyData; word_to_word
     * goes through convertBlobToString, which swallows errors, so its failure only leaves that
     * field null.
     */
    public static Word parseCursorToWord(Cursor cursor) {
    	Word result;
    	try {
    		String id=cursor.getString(cursor.getColumnIndexOrThrow("_id"));
    		String word=cursor.getString(cursor.getColumnIndexOrThrow("word"));
    		String meanWord=getSafetyBlob(cursor, "mean_word");
    		String specWord=getSafetyBlob(cursor, "spec_word");
    		String wordToWord=convertBlobToString(cursor);
    		String synonymous=getSafetyBlob(cursor, "synonymous");
    		String descWord = cursor.getString(cursor.getColumnIndexOrThrow("desc"));
    		result=new Word(id, word, meanWord, specWord, descWord, wordToWord, synonymous);    		
		} catch (Exception e) {
			result=getSafetyData(cursor);
		}
    	return result;
    }

    /**
     * Reads word_to_word as plain UTF-8 with no byte reordering; a missing column or NULL blob
     * gives null.
     */
    private static String convertBlobToString(Cursor cursor) throws UnsupportedEncodingException {
    	String wordToWord = null;
    	try {
    		byte[] bytes = cursor.getBlob(cursor.getColumnIndexOrThrow("word_to_word"));
			wordToWord = new String(bytes, "UTF-8");
		} catch (Exception e) {
		}
		return wordToWord;
	}

	/**
	 * Folds all rows of one entry into a single Word: id and description come from the first row,
	 * and each row appends a Definition segment "(category) definition" followed by one labelled
	 * segment per non-empty relation column. Contants.CharSplit markers separate the segments so
	 * they can be split apart again. Any error returns null.
	 */
	public static Word parseCursorToWordByEe(Cursor cursor) {
        Word result=null;
        try {
            String id=cursor.getString(cursor.getColumnIndexOrThrow("_id"));
            String meanWord="";
            String descWord=cursor.getString(cursor.getColumnIndexOrThrow("definition"));
            do {
                String definition=cursor.getString(cursor.getColumnIndexOrThrow("definition"));
                String category=cursor.getString(cursor.getColumnIndexOrThrow("category"));
                String[] meanWordArrays =new String[] {
                        cursor.getString(cursor.getColumnIndexOrThrow("synonyms")),
                        cursor.getString(cursor.getColumnIndexOrThrow("hyponyms")),
                        cursor.getString(cursor.getColumnIndexOrThrow("instanceHyponyms")),
                        cursor.getString(cursor.getColumnIndexOrThrow("hypernyms")),
                        cursor.getString(cursor.getColumnIndexOrThrow("instanceHypernyms")),
                        cursor.getString(cursor.getColumnIndexOrThrow("partHolonyms")),
                        cursor.getString(cursor.getColumnIndexOrThrow("memberHolonyms")),
                        cursor.getString(cursor.getColumnIndexOrThrow("substanceHolonyms")),
                        cursor.getString(cursor.getColumnIndexOrThrow("partMeronyms")),
                        cursor.getString(cursor.getColumnIndexOrThrow("memberMeronyms")),
                        cursor.getString(cursor.getColumnIndexOrThrow("substanceMeronyms")),
                        cursor.getString(cursor.getColumnIndexOrThrow("examples")),
                        cursor.getString(cursor.getColumnIndexOrThrow("antonyms")),
                        cursor.getString(cursor.getColumnIndexOrThrow("similar")),
                        cursor.getString(cursor.getColumnIndexOrThrow("also")),
                        cursor.getString(cursor.getColumnIndexOrThrow("members")),
                };
                meanWord=meanWord+String.format(Contants.CharSplit.Cluster + "Definition" + Contants.CharSplit.Name + "(%s) %s", category,definition);
                for (int i = 0; i < meanWordArrays.length; i++) {
                    if (!TextUtils.isEmpty(meanWordArrays[i])) {
                        meanWord=meanWord+getFormatString(keyWordArrays[i], meanWordArrays[i]);
                    }
                }
            }while (cursor.moveToNext());
            result=new Word(id, "", meanWord, "", descWord, "", "");
        } catch (Exception e) {
            result=null;
        }
        return result;
    }

    /**
     * Returns the named column of the current row, or null when it is missing or unreadable.
     */
    public static String parseCursorToString(Cursor cursor,String columnName) {
        String result;
        try {
            result=cursor.getString(cursor.getColumnIndexOrThrow(columnName));
        } catch (Exception e) {
            result=null;
        }
        return result;
    }

    /**
     * Formats one labelled segment and turns line breaks into commas, e.g. "Antonyms" with
     * "hot\ncold" gives Line + "Antonyms " + Name + " hot, cold".
     */
    private static String getFormatString(String titleName,String content){
        return String.format(Contants.CharSplit.Line + "%s " + Contants.CharSplit.Name + " %s", titleName,content.replaceAll("(\r\n|\n)", ", "));
    }

    /**
     * Lets exceptions escape so parseCursorToWord can switch to its fallback; a NULL blob is not
     * an error and gives an empty string.
     */
    private static String getSafetyBlob(Cursor cursor,String nameColumn) {
        String blobName=null;
        try {
            byte[] bytes = cursor.getBlob(cursor.getColumnIndexOrThrow(nameColumn));
            blobName=htmlDecode(bytes);
        } catch (Exception e) {
            throw e;
        }
        return blobName;
    }
    
    /**
     * Fallback holding only id, word and desc; null when even these cannot be read.
     */
    private static Word getSafetyData(Cursor cursor){
    	Word word = null;
        try {
        	String id=cursor.getString(cursor.getColumnIndexOrThrow("_id"));
        	String wordDef=cursor.getString(cursor.getColumnIndexOrThrow("word"));
    		String descWord = cursor.getString(cursor.getColumnIndexOrThrow("desc"));
			word=new Word(id, wordDef, descWord);
        } catch (Exception e) {
           //Ignore
        }

        return word;
    }

    // reverses the bytes, then swaps byte pairs in the first half
    private static String htmlDecode(byte[] cipherText) {
    	String htmlString="";
    	if (cipherText==null || cipherText.length==0) {
    		return htmlString;
		}
    	
    	int len = cipherText.length;
    	byte [] cipherTextReverse = new byte[len];
    	for (int i = 0; i < len; i++) {
			cipherTextReverse[i]=cipherText[len-1-i];
		}
    	
    	// Worked case for len 6: halfLen is 3, so the pairs at 0 and 2 are swapped (i not above 3)
    	// and the pair at 4 is copied as is. For len 5, halfLen is 2, the pairs at 0 and 2 are
    	// swapped and the last byte is copied by the odd-length step.
    	byte [] plainText = new byte[len];
    	int halfLen=len/2;
    	for (int i = 0; i < halfLen*2; i=i+2) {
    		if (i>halfLen) {
    			plainText[i]=cipherTextReverse[i];
    			plainText[i+1]=cipherTextReverse[i+1];
			}else{
				plainText[i]=cipherTextReverse[i+1];
    			plainText[i+1]=cipherTextReverse[i];
			}		
		}
    	if (len%2==1) {
    		plainText[len-1]=cipherTextReverse[len-1];
		}
        try {
        	// Malformed UTF-8 sequences become replacement characters rather than an error.
        	htmlString = new String(plainText, "UTF-8");
      	} catch (UnsupportedEncodingException e) {
      		e.printStackTrace();
      	}	
        return htmlString;
    }

}
