-- Sample data of the stand-in server (StandInServer). Statements end at a line ending in ";".
-- The seed tables come first (an in-memory database); each "-- file: NAME" section then builds NAME.db,
-- attached as "f". "-- encode: TABLE COLUMN..." stores those columns in the form UtilsParse.htmlDecode reads.

CREATE TABLE pos(name TEXT, vi TEXT);
INSERT INTO pos VALUES ('adjective', 'tính từ'), ('noun', 'danh từ'), ('verb', 'động từ'), ('interjection', 'thán từ'),
('pronoun', 'đại từ'), ('phrase', 'cụm từ');

-- English words: Vietnamese meanings (vi), an English definition (def), an example, a specialised sense and
-- the vocabulary list (gre, gmat, sat, toefl) the word belongs to.
CREATE TABLE en(word TEXT, ipa TEXT, pos TEXT, vi TEXT, def TEXT, ex TEXT, ex_vi TEXT, spec TEXT, list TEXT);
INSERT INTO en VALUES
('abundant', 'əˈbʌndənt', 'adjective', 'nhiều, phong phú, dồi dào', 'existing in large quantities, more than enough', 'The region has abundant rainfall.', 'Vùng này có lượng mưa dồi dào.', NULL, 'sat'),
('accept', 'əkˈsept', 'verb', 'nhận, chấp nhận', 'to agree to take something that is offered', 'She accepted the job offer.', 'Cô ấy đã nhận lời mời làm việc.', '(pháp lý) chấp nhận thanh toán (hối phiếu)', 'toefl'),
('adore', 'əˈdɔː', 'verb', 'yêu quý, kính yêu', 'to love someone very much', 'She adores her grandchildren.', 'Bà ấy rất yêu quý các cháu.', NULL, NULL),
('afraid', 'əˈfreɪd', 'adjective', 'sợ, sợ hãi', 'feeling fear or worry', 'He is afraid of the dark.', 'Cậu ấy sợ bóng tối.', NULL, NULL),
('ancient', 'ˈeɪnʃənt', 'adjective', 'xưa, cổ', 'belonging to a time long ago', 'They visited an ancient temple.', 'Họ đã thăm một ngôi đền cổ.', NULL, NULL),
('angry', 'ˈæŋɡri', 'adjective', 'giận, tức giận', 'having a strong feeling against someone who has behaved badly', 'She was angry with him.', 'Cô ấy giận anh ta.', NULL, NULL),
('bad', 'bæd', 'adjective', 'xấu, tồi, dở', 'not good, of low quality', 'The film was really bad.', 'Bộ phim thật sự dở.', NULL, NULL),
('beautiful', 'ˈbjuːtɪfl', 'adjective', 'đẹp', 'very pleasing to look at or listen to', 'What a beautiful day!', 'Một ngày thật đẹp!', NULL, NULL),
('begin', 'bɪˈɡɪn', 'verb', 'bắt đầu', 'to start doing something', 'The lesson begins at nine.', 'Bài học bắt đầu lúc chín giờ.', '(tin học) khởi đầu một khối lệnh', NULL),
('benevolent', 'bəˈnevələnt', 'adjective', 'nhân từ, rộng lượng', 'kind and wanting to help others', 'a benevolent old man', 'một ông lão nhân từ', NULL, 'gre'),
('big', 'bɪɡ', 'adjective', 'to, lớn', 'large in size or amount', 'They live in a big house.', 'Họ sống trong một ngôi nhà lớn.', NULL, NULL),
('brave', 'breɪv', 'adjective', 'gan dạ, dũng cảm', 'ready to face danger or pain without fear', 'a brave soldier', 'một người lính dũng cảm', NULL, NULL),
('bright', 'braɪt', 'adjective', 'sáng, sáng chói', 'full of light, shining strongly', 'The room was bright and warm.', 'Căn phòng sáng và ấm áp.', '(vật lý) có độ sáng cao', NULL),
('calm', 'kɑːm', 'adjective', 'bình tĩnh, điềm tĩnh', 'not excited, nervous or upset', 'Try to stay calm.', 'Hãy cố giữ bình tĩnh.', NULL, NULL),
('candid', 'ˈkændɪd', 'adjective', 'thật thà, thẳng thắn', 'saying what you think openly and honestly', 'a candid answer', 'một câu trả lời thẳng thắn', NULL, 'gre'),
('cold', 'kəʊld', 'adjective', 'lạnh, rét', 'having a low temperature', 'It is cold today.', 'Hôm nay trời lạnh.', '(y học) cảm lạnh', NULL),
('cruel', 'ˈkruːəl', 'adjective', 'độc ác, tàn nhẫn', 'causing pain to others and not caring about it', 'a cruel joke', 'một trò đùa độc ác', NULL, NULL),
('dark', 'dɑːk', 'adjective', 'tối, tối tăm', 'with little or no light', 'It gets dark early in winter.', 'Mùa đông trời tối sớm.', NULL, NULL),
('diligent', 'ˈdɪlɪdʒənt', 'adjective', 'siêng năng, cần cù', 'showing care and effort in work', 'a diligent student', 'một học sinh siêng năng', NULL, 'gre'),
('easy', 'ˈiːzi', 'adjective', 'dễ, dễ dàng', 'not difficult', 'The test was easy.', 'Bài kiểm tra dễ.', NULL, NULL),
('eloquent', 'ˈeləkwənt', 'adjective', 'hùng hồn, có tài hùng biện', 'able to speak or write well and persuasively', 'an eloquent speech', 'một bài diễn văn hùng hồn', NULL, 'gre'),
('end', 'end', 'verb', 'kết thúc, chấm dứt', 'to finish or make something finish', 'The meeting ended at noon.', 'Cuộc họp kết thúc lúc trưa.', NULL, NULL),
('fast', 'fɑːst', 'adjective', 'nhanh', 'moving or able to move quickly', 'a fast car', 'một chiếc xe nhanh', NULL, NULL),
('frugal', 'ˈfruːɡl', 'adjective', 'tiết kiệm, thanh đạm', 'using only as much money or food as is needed', 'a frugal meal', 'một bữa ăn thanh đạm', NULL, 'gmat'),
('glad', 'ɡlæd', 'adjective', 'vui mừng, sung sướng', 'pleased and happy about something', 'I am glad to see you.', 'Tôi rất vui được gặp bạn.', NULL, NULL),
('good', 'ɡʊd', 'adjective', 'tốt, hay, giỏi', 'of high quality or of an acceptable standard', 'a good book', 'một cuốn sách hay', NULL, NULL),
('good morning', 'ˌɡʊd ˈmɔːnɪŋ', 'phrase', 'chào buổi sáng', 'said when you meet someone in the morning', 'Good morning, everyone.', 'Chào buổi sáng mọi người.', NULL, NULL),
('goodbye', 'ˌɡʊdˈbaɪ', 'interjection', 'tạm biệt', 'said when you leave someone', 'Goodbye, see you tomorrow.', 'Tạm biệt, hẹn gặp lại ngày mai.', NULL, NULL),
('happy', 'ˈhæpi', 'adjective', 'vui, vui vẻ, hạnh phúc', 'feeling or showing pleasure', 'She looks happy.', 'Trông cô ấy vui vẻ.', NULL, NULL),
('hard', 'hɑːd', 'adjective', 'khó, cứng', 'difficult to do or understand', 'a hard question', 'một câu hỏi khó', '(tin học) cứng (ổ đĩa cứng)', NULL),
('hate', 'heɪt', 'verb', 'ghét, căm ghét', 'to dislike someone or something very much', 'I hate waiting.', 'Tôi ghét phải chờ đợi.', NULL, NULL),
('hello', 'həˈləʊ', 'interjection', 'xin chào, chào', 'used as a greeting', 'Hello, how are you?', 'Xin chào, bạn có khoẻ không?', NULL, NULL),
('hi', 'haɪ', 'interjection', 'chào', 'an informal greeting', 'Hi, Tom!', 'Chào Tom!', NULL, NULL),
('honest', 'ˈɒnɪst', 'adjective', 'trung thực, thật thà', 'always telling the truth', 'an honest man', 'một người đàn ông trung thực', NULL, NULL),
('hot', 'hɒt', 'adjective', 'nóng', 'having a high temperature', 'a hot day', 'một ngày nóng', '(điện) có điện, đang mang điện', NULL),
('kind', 'kaɪnd', 'adjective', 'tử tế, tốt bụng', 'caring about others and wanting to help', 'It is kind of you.', 'Bạn thật tử tế.', NULL, NULL),
('large', 'lɑːdʒ', 'adjective', 'rộng, lớn', 'big in size or amount', 'a large city', 'một thành phố lớn', NULL, NULL),
('lazy', 'ˈleɪzi', 'adjective', 'lười, lười biếng', 'not willing to work', 'a lazy cat', 'một con mèo lười', NULL, NULL),
('learn', 'lɜːn', 'verb', 'học, học tập', 'to gain knowledge or skill', 'We learn English at school.', 'Chúng tôi học tiếng Anh ở trường.', NULL, 'toefl'),
('little', 'ˈlɪtl', 'adjective', 'nhỏ, bé', 'small in size', 'a little house', 'một ngôi nhà nhỏ', NULL, NULL),
('love', 'lʌv', 'verb', 'yêu, thương', 'to have a strong feeling of affection for someone', 'I love my family.', 'Tôi yêu gia đình tôi.', NULL, NULL),
('mitigate', 'ˈmɪtɪɡeɪt', 'verb', 'làm dịu bớt, giảm nhẹ', 'to make something less harmful or serious', 'They planted trees to mitigate the floods.', 'Họ trồng cây để giảm nhẹ lũ lụt.', NULL, 'gmat'),
('morning', 'ˈmɔːnɪŋ', 'noun', 'buổi sáng', 'the early part of the day', 'I run every morning.', 'Sáng nào tôi cũng chạy.', NULL, NULL),
('new', 'njuː', 'adjective', 'mới', 'not existing before, recently made', 'a new phone', 'một chiếc điện thoại mới', NULL, NULL),
('old', 'əʊld', 'adjective', 'già, cũ', 'having lived or existed for a long time', 'an old friend', 'một người bạn cũ', NULL, NULL),
('plentiful', 'ˈplentɪfl', 'adjective', 'nhiều, dồi dào', 'available in large amounts', 'Food was plentiful.', 'Thức ăn rất dồi dào.', NULL, 'sat'),
('receive', 'rɪˈsiːv', 'verb', 'nhận, nhận được', 'to get something that is given or sent', 'I received a letter.', 'Tôi nhận được một lá thư.', '(vô tuyến) thu sóng', 'toefl'),
('refuse', 'rɪˈfjuːz', 'verb', 'từ chối, khước từ', 'to say that you will not do or accept something', 'He refused to help.', 'Anh ta từ chối giúp đỡ.', NULL, 'toefl'),
('sad', 'sæd', 'adjective', 'buồn, buồn rầu', 'unhappy or showing unhappiness', 'a sad story', 'một câu chuyện buồn', NULL, NULL),
('scarce', 'skeəs', 'adjective', 'khan hiếm, ít có', 'not available in large amounts', 'Water is scarce here.', 'Ở đây nước khan hiếm.', NULL, 'sat'),
('slow', 'sləʊ', 'adjective', 'chậm', 'not moving quickly', 'a slow train', 'một chuyến tàu chậm', NULL, NULL),
('small', 'smɔːl', 'adjective', 'nhỏ, bé', 'little in size', 'a small room', 'một căn phòng nhỏ', NULL, NULL),
('start', 'stɑːt', 'verb', 'bắt đầu, khởi động', 'to begin doing something', 'Start the engine.', 'Khởi động máy.', '(tin học) khởi động máy tính', NULL),
('study', 'ˈstʌdi', 'verb', 'học, nghiên cứu', 'to spend time learning about a subject', 'She studies law.', 'Cô ấy học luật.', NULL, 'toefl'),
('thank', 'θæŋk', 'verb', 'cảm ơn', 'to tell someone that you are grateful', 'I thanked him for the gift.', 'Tôi cảm ơn anh ấy về món quà.', NULL, NULL),
('thank you', 'ˈθæŋk juː', 'phrase', 'cảm ơn bạn', 'used to say that you are grateful', 'Thank you for your help.', 'Cảm ơn bạn đã giúp đỡ.', NULL, NULL),
('ugly', 'ˈʌɡli', 'adjective', 'xấu xí', 'unpleasant to look at', 'an ugly building', 'một toà nhà xấu xí', NULL, NULL),
('viable', 'ˈvaɪəbl', 'adjective', 'khả thi', 'able to work as intended', 'a viable plan', 'một kế hoạch khả thi', NULL, 'gmat'),
('world', 'wɜːld', 'noun', 'thế giới', 'the earth with all its countries and people', 'the biggest city in the world', 'thành phố lớn nhất thế giới', NULL, NULL),
('you', 'juː', 'pronoun', 'bạn, anh, chị', 'the person or people being spoken to', 'I love you.', 'Tôi yêu bạn.', NULL, NULL);

-- Synonyms (s) and antonyms (a); rel2 reads them both ways.
CREATE TABLE rel(word TEXT, other TEXT, kind TEXT);
INSERT INTO rel VALUES ('happy', 'glad', 's'), ('big', 'large', 's'), ('little', 'small', 's'), ('begin', 'start', 's'),
('love', 'adore', 's'), ('hello', 'hi', 's'), ('ancient', 'old', 's'), ('abundant', 'plentiful', 's'), ('accept', 'receive', 's'),
('benevolent', 'kind', 's'), ('candid', 'honest', 's'), ('learn', 'study', 's'),
('happy', 'sad', 'a'), ('big', 'small', 'a'), ('large', 'small', 'a'), ('little', 'big', 'a'), ('fast', 'slow', 'a'),
('hot', 'cold', 'a'), ('begin', 'end', 'a'), ('easy', 'hard', 'a'), ('beautiful', 'ugly', 'a'), ('brave', 'afraid', 'a'),
('old', 'new', 'a'), ('angry', 'calm', 'a'), ('bright', 'dark', 'a'), ('abundant', 'scarce', 'a'), ('accept', 'refuse', 'a'),
('love', 'hate', 'a'), ('hello', 'goodbye', 'a'), ('good', 'bad', 'a'), ('kind', 'cruel', 'a'), ('benevolent', 'cruel', 'a'),
('diligent', 'lazy', 'a');
CREATE VIEW rel2 AS SELECT word, other, kind FROM rel UNION SELECT other, word, kind FROM rel;

-- The words of the vocabulary lists, numbered from 0 in each list; meaning is the JSON list Gson reads as VocabularyMean.
CREATE VIEW voc_seed AS SELECT list, row_number() OVER (PARTITION BY list ORDER BY word) - 1 AS k, count(*) OVER (PARTITION BY list) AS c, word,
'[{"type":"' || pos || '","mean":"' || def || '","synonym":"' || ifnull((SELECT group_concat(other, ', ') FROM rel2 WHERE rel2.word = en.word AND kind = 's'), '')
|| '","antonym":"' || ifnull((SELECT group_concat(other, ', ') FROM rel2 WHERE rel2.word = en.word AND kind = 'a'), '') || '"}]' AS meaning,
ex AS sentence, '/' || ipa || '/' AS pronun FROM en WHERE list IS NOT NULL;

-- Vietnamese words; word_2 is the word without accents.
CREATE TABLE vi(word TEXT, word_2 TEXT, pos TEXT, en TEXT, ex TEXT, ex_en TEXT);
INSERT INTO vi VALUES
('bạn', 'ban', 'pronoun', 'you, friend', 'Bạn có khoẻ không?', 'How are you?'),
('bắt đầu', 'bat dau', 'verb', 'begin, start', 'Bài học bắt đầu.', 'The lesson begins.'),
('buồn', 'buon', 'adjective', 'sad', 'Tôi thấy buồn.', 'I feel sad.'),
('buổi sáng', 'buoi sang', 'noun', 'morning', 'Buổi sáng tôi uống cà phê.', 'I drink coffee in the morning.'),
('cảm ơn', 'cam on', 'verb', 'thank, thank you', 'Cảm ơn bạn.', 'Thank you.'),
('chào', 'chao', 'interjection', 'hello, hi', 'Chào Nam!', 'Hi, Nam!'),
('chậm', 'cham', 'adjective', 'slow', 'Xe buýt chạy chậm.', 'The bus is slow.'),
('dễ', 'de', 'adjective', 'easy', 'Bài này dễ.', 'This exercise is easy.'),
('đẹp', 'dep', 'adjective', 'beautiful, pretty', 'Hoa đẹp quá!', 'The flowers are so beautiful!'),
('ghét', 'ghet', 'verb', 'hate', 'Tôi ghét mưa.', 'I hate rain.'),
('học', 'hoc', 'verb', 'learn, study', 'Tôi học tiếng Anh.', 'I learn English.'),
('khó', 'kho', 'adjective', 'hard, difficult', 'Câu hỏi này khó.', 'This question is hard.'),
('lạnh', 'lanh', 'adjective', 'cold', 'Trời lạnh.', 'It is cold.'),
('lớn', 'lon', 'adjective', 'big, large', 'Một ngôi nhà lớn.', 'A big house.'),
('mới', 'moi', 'adjective', 'new', 'Áo mới.', 'A new shirt.'),
('nhanh', 'nhanh', 'adjective', 'fast, quick', 'Anh ấy chạy nhanh.', 'He runs fast.'),
('nhỏ', 'nho', 'adjective', 'small, little', 'Một con chó nhỏ.', 'A small dog.'),
('nóng', 'nong', 'adjective', 'hot', 'Nước nóng.', 'Hot water.'),
('tạm biệt', 'tam biet', 'interjection', 'goodbye', 'Tạm biệt nhé!', 'Goodbye!'),
('thế giới', 'the gioi', 'noun', 'world', 'Thế giới rộng lớn.', 'The world is big.'),
('tôi', 'toi', 'pronoun', 'I, me', 'Tôi là sinh viên.', 'I am a student.'),
('tốt', 'tot', 'adjective', 'good', 'Một ý kiến tốt.', 'A good idea.'),
('vui', 'vui', 'adjective', 'happy, glad', 'Tôi rất vui.', 'I am very happy.'),
('xin chào', 'xin chao', 'interjection', 'hello', 'Xin chào các bạn!', 'Hello, everyone!'),
('yêu', 'yeu', 'verb', 'love', 'Tôi yêu bạn.', 'I love you.');

-- Pages served under /lesson/html/ (links are word names, relative to that folder) and the other-apps list.
CREATE TABLE page(name TEXT, body TEXT);
INSERT INTO page VALUES
('1.htm', '<html><head><meta charset="utf-8"><title>Bài 1: Chào hỏi</title></head><body><h3>Bài 1: Chào hỏi</h3>
<p>Khi gặp ai đó ta nói <a href="hello">hello</a> hoặc thân mật hơn là <a href="hi">hi</a>. Buổi sáng ta nói <b>good <a href="morning">morning</a></b>.</p>
<p>Khi chia tay ta nói <a href="goodbye">goodbye</a>. Để cảm ơn ta nói <b><a href="thank">thank</a> <a href="you">you</a></b>.</p></body></html>'),
('2.htm', '<html><head><meta charset="utf-8"><title>Bài 2: Tính từ trái nghĩa</title></head><body><h3>Bài 2: Tính từ trái nghĩa</h3>
<ul><li><a href="big">big</a> (lớn) - <a href="small">small</a> (nhỏ)</li><li><a href="hot">hot</a> (nóng) - <a href="cold">cold</a> (lạnh)</li>
<li><a href="happy">happy</a> (vui) - <a href="sad">sad</a> (buồn)</li><li><a href="fast">fast</a> (nhanh) - <a href="slow">slow</a> (chậm)</li>
<li><a href="easy">easy</a> (dễ) - <a href="hard">hard</a> (khó)</li></ul></body></html>');
CREATE TABLE app(package TEXT, name TEXT, description TEXT);
INSERT INTO app VALUES ('com.jalnotia.translate', 'Jalnotia Translate', 'Dịch câu và đoạn văn giữa nhiều ngôn ngữ.'),
('com.jalnotia.idioms', 'English Idioms', 'Mỗi ngày một thành ngữ tiếng Anh.'),
('com.jalnotia.grammar', 'English Grammar', 'Ngữ pháp tiếng Anh từ cơ bản đến nâng cao.');
-- The IP-country answer: the first and last address of each range and its country (loopback is in Vietnam here).
CREATE TABLE ip_range(first TEXT, last TEXT, country TEXT);
INSERT INTO ip_range VALUES ('127.0.0.0', '127.255.255.255', 'VN'), ('192.0.2.0', '192.0.2.255', 'US'), ('198.51.100.0', '198.51.100.255', 'JP');

-- English-Vietnamese: en_vi_rows holds the words sorted, rowid 1..N. The view en_vi repeats them up to rowid 125298,
-- the top of DatabaseHelper's random range; a repeat's word ends in a space, so a word lookup finds its own row only.
-- file: en-vi
CREATE TABLE f.en_vi_rows(word TEXT, mean BLOB, specialized BLOB, word_to_word BLOB, synonymous BLOB, desc TEXT);
INSERT INTO f.en_vi_rows SELECT e.word,
'<div class="p10l ovf"><span>' || e.word || '</span> /' || e.ipa || '/</div><div class="p10"><div><div class="ub"><span>' || p.vi
|| '</span></div><div class="m">' || e.vi || '</div><div class="e"><span>' || e.ex || '</span><div>' || e.ex_vi || '</div></div></div></div>',
'<div class="p10"><div><div class="ub"><span>Chuyên ngành</span></div><div class="m">' || e.spec || '</div></div></div>',
CAST(e.word || ' (' || e.pos || ') ' || e.def AS BLOB),
(SELECT '<div class="p10l"><ul>' || group_concat('<li>' || CASE kind WHEN 's' THEN 'Đồng nghĩa' ELSE 'Trái nghĩa' END
 || ' <a href="' || other || '">' || other || '</a></li>', '') || '</ul></div>' FROM rel2 WHERE rel2.word = e.word),
e.vi FROM en e JOIN pos p ON p.name = e.pos ORDER BY e.word;
-- encode: en_vi_rows mean specialized synonymous
CREATE VIEW f.en_vi AS WITH RECURSIVE k(k) AS (SELECT 1 UNION ALL SELECT k + 1 FROM k WHERE k * (SELECT count(*) FROM en_vi_rows) < 125298)
SELECT rowid AS rowid, word, mean, specialized, word_to_word, synonymous, desc FROM en_vi_rows UNION ALL
SELECT CAST(k * c + e.rowid AS INTEGER), e.word || ' ', mean, specialized, word_to_word, synonymous, desc
FROM en_vi_rows e JOIN (SELECT count(*) AS c FROM en_vi_rows) JOIN k WHERE k * c + e.rowid <= 125298;

-- Vietnamese-English: vi_en_rows, and the view vi_en repeating it up to rowid 47002 as above.
-- file: vi-en
CREATE TABLE f.vi_en_rows(word TEXT, word_2 TEXT, mean BLOB, specialized BLOB, desc TEXT);
INSERT INTO f.vi_en_rows SELECT v.word, v.word_2,
'<div class="p10l ovf"><span>' || v.word || '</span></div><div class="p10"><div><div class="ub"><span>' || p.vi
|| '</span></div><div class="m">' || v.en || '</div><div class="e"><span>' || v.ex || '</span><div>' || v.ex_en || '</div></div></div></div>',
NULL, v.en FROM vi v JOIN pos p ON p.name = v.pos ORDER BY v.word;
-- encode: vi_en_rows mean
CREATE VIEW f.vi_en AS WITH RECURSIVE k(k) AS (SELECT 1 UNION ALL SELECT k + 1 FROM k WHERE k * (SELECT count(*) FROM vi_en_rows) < 47002)
SELECT rowid AS rowid, word, word_2, mean, specialized, desc FROM vi_en_rows UNION ALL
SELECT CAST(k * c + e.rowid AS INTEGER), e.word || ' ', e.word_2 || ' ', mean, specialized, desc
FROM vi_en_rows e JOIN (SELECT count(*) AS c FROM vi_en_rows) JOIN k WHERE k * c + e.rowid <= 47002;

-- English-English: keys_rows._id 1..N are the words sorted, description_rows their senses; the views keys and
-- description repeat them up to _id 147254 as above.
-- file: en-en-v1
CREATE TABLE f.keys_rows(_id INTEGER PRIMARY KEY, string TEXT);
INSERT INTO f.keys_rows(string) SELECT word FROM en ORDER BY word;
CREATE TABLE f.description_rows(_id INTEGER, definition TEXT, category TEXT, synonyms TEXT, hyponyms TEXT, instanceHyponyms TEXT,
hypernyms TEXT, instanceHypernyms TEXT, partHolonyms TEXT, memberHolonyms TEXT, substanceHolonyms TEXT, partMeronyms TEXT,
memberMeronyms TEXT, substanceMeronyms TEXT, examples TEXT, antonyms TEXT, similar TEXT, also TEXT, members TEXT);
INSERT INTO f.description_rows(_id, definition, category, synonyms, examples, antonyms) SELECT k._id, e.def, e.pos,
(SELECT group_concat(other, ', ') FROM rel2 WHERE rel2.word = e.word AND kind = 's'), e.ex,
(SELECT group_concat(other, ', ') FROM rel2 WHERE rel2.word = e.word AND kind = 'a') FROM f.keys_rows k JOIN en e ON e.word = k.string;
CREATE INDEX f.description_rows_id ON description_rows(_id);
CREATE VIEW f.keys AS WITH RECURSIVE k(k) AS (SELECT 1 UNION ALL SELECT k + 1 FROM k WHERE k * (SELECT count(*) FROM keys_rows) < 147254)
SELECT _id, string FROM keys_rows UNION ALL
SELECT CAST(k * c + e._id AS INTEGER), e.string || ' ' FROM keys_rows e JOIN (SELECT count(*) AS c FROM keys_rows) JOIN k WHERE k * c + e._id <= 147254;
CREATE VIEW f.description AS WITH RECURSIVE k(k) AS (SELECT 1 UNION ALL SELECT k + 1 FROM k WHERE k * (SELECT count(*) FROM keys_rows) < 147254)
SELECT * FROM description_rows UNION ALL
SELECT CAST(k * c + d._id AS INTEGER), definition, category, synonyms, hyponyms, instanceHyponyms, hypernyms, instanceHypernyms, partHolonyms,
memberHolonyms, substanceHolonyms, partMeronyms, memberMeronyms, substanceMeronyms, examples, antonyms, similar, also, members
FROM description_rows d JOIN (SELECT count(*) AS c FROM keys_rows) JOIN k WHERE k * c + d._id <= 147254;

-- Idioms: each type sits at the top of the _id range DatabaseIdiomHelper gives it, above its highest random start.
-- file: idioms
CREATE TABLE f.tbl_idioms(_id INTEGER PRIMARY KEY, idiom_text TEXT, meaning TEXT, sentence TEXT, type TEXT, type_favorite INTEGER DEFAULT 0);
INSERT INTO f.tbl_idioms(_id, idiom_text, meaning, sentence, type) VALUES
(3452, 'a piece of cake', 'something very easy to do', 'The exam was a piece of cake.', 'I'),
(3453, 'break the ice', 'to make people feel relaxed when they first meet', 'He told a joke to break the ice.', 'I'),
(3454, 'hit the books', 'to study hard', 'I have to hit the books tonight.', 'I'),
(3455, 'once in a blue moon', 'very rarely', 'He calls me once in a blue moon.', 'I'),
(3456, 'under the weather', 'feeling ill', 'She is feeling under the weather today.', 'I'),
(6773, 'give up', 'to stop trying to do something', 'Never give up on your dreams.', 'P'),
(6774, 'look after', 'to take care of someone or something', 'Can you look after my dog?', 'P'),
(6775, 'look forward to', 'to feel happy about something that is going to happen', 'I look forward to seeing you.', 'P'),
(6776, 'run out of', 'to use all of something so that none is left', 'We ran out of milk.', 'P'),
(6777, 'take off', '(of a plane) to leave the ground', 'The plane took off at noon.', 'P'),
(7287, 'cost an arm and a leg', 'to be very expensive', 'That car cost an arm and a leg.', 'I'),
(7288, 'let the cat out of the bag', 'to tell a secret by mistake', 'Who let the cat out of the bag?', 'I'),
(7289, 'on cloud nine', 'extremely happy', 'She was on cloud nine after the news.', 'I'),
(7290, 'spill the beans', 'to tell people secret information', 'Come on, spill the beans!', 'I'),
(8266, 'actions speak louder than words', 'what you do matters more than what you say', 'He promised to help, but actions speak louder than words.', 'PR'),
(8267, 'better late than never', 'it is better to do something late than not at all', 'You finished it at last. Better late than never!', 'PR'),
(8268, 'practice makes perfect', 'doing something often is the way to become good at it', 'Keep playing the piano, practice makes perfect.', 'PR'),
(8269, 'the early bird catches the worm', 'people who start early have an advantage', 'Get up now, the early bird catches the worm.', 'PR'),
(8270, 'where there is a will, there is a way', 'if you really want something, you will find a way to get it', 'She will pass the exam. Where there is a will, there is a way.', 'PR'),
(8899, 'flour - flower', '[{"w":"flour","m":"powder made from grain, used to make bread"},{"w":"flower","m":"the coloured part of a plant"}]', 'She bought some flour and a flower.', 'H'),
(8900, 'hear - here', '[{"w":"hear","m":"to notice sounds with your ears"},{"w":"here","m":"in this place"}]', 'Come here, I cannot hear you.', 'H'),
(8901, 'know - no', '[{"w":"know","m":"to have information in your mind"},{"w":"no","m":"not any"}]', 'I know there is no milk.', 'H'),
(8902, 'right - write', '[{"w":"right","m":"correct, or on the right side"},{"w":"write","m":"to make letters or words on paper"}]', 'Write your name on the right.', 'H'),
(8903, 'sea - see', '[{"w":"sea","m":"the salt water that covers most of the earth"},{"w":"see","m":"to notice with your eyes"}]', 'From here you can see the sea.', 'H');

-- file: baihochay
CREATE TABLE f.lesson(id INTEGER PRIMARY KEY, title TEXT);
INSERT INTO f.lesson VALUES (1, 'Bài 1: Chào hỏi'), (2, 'Bài 2: Tính từ trái nghĩa');

-- Synonym and antonym tests: groups 1..125 of 20 questions for each category, made from the pairs in rel2. The
-- other three options are words not related to the question word; the answer is the letter of the right option.
-- file: voc_dictionary
CREATE TABLE f.voc(_id INTEGER PRIMARY KEY, group_id INTEGER, category TEXT, question TEXT, answer TEXT, optA TEXT, optB TEXT, optC TEXT, optD TEXT);
WITH RECURSIVE n(i) AS (SELECT 0 UNION ALL SELECT i + 1 FROM n WHERE i < 2499),
p AS (SELECT kind, row_number() OVER (PARTITION BY kind ORDER BY word, other) - 1 AS k, count(*) OVER (PARTITION BY kind) AS c, word, other FROM rel2),
q AS (SELECT i, kind, word, other FROM n JOIN p ON k = i % c),
d AS (SELECT i, kind, en.word, row_number() OVER (PARTITION BY i, kind ORDER BY (en.rowid * 7 + i) % 61) AS m FROM q JOIN en
 ON en.word <> q.word AND en.word NOT IN (SELECT other FROM rel2 WHERE rel2.word = q.word)),
o AS (SELECT i, kind, max(CASE m WHEN 1 THEN word END) AS d0, max(CASE m WHEN 2 THEN word END) AS d1, max(CASE m WHEN 3 THEN word END) AS d2
 FROM d WHERE m <= 3 GROUP BY i, kind)
INSERT INTO f.voc(group_id, category, question, answer, optA, optB, optC, optD)
SELECT i / 20 + 1, CASE kind WHEN 's' THEN 'Synonyms' ELSE 'Antonyms' END, word, substr('ABCD', i % 4 + 1, 1),
CASE i % 4 WHEN 0 THEN other ELSE d0 END, CASE i % 4 WHEN 1 THEN other WHEN 0 THEN d0 ELSE d1 END,
CASE i % 4 WHEN 2 THEN other WHEN 3 THEN d2 ELSE d1 END, CASE i % 4 WHEN 3 THEN other ELSE d2 END FROM q JOIN o USING (i, kind) ORDER BY kind DESC, i;

-- Vocabulary lists: the words of each list repeated up to the top id DatabaseVocabularyHelper picks at random
-- (gre 4674, gmat 1214, sat 506, toefl 514).
-- file: vocabulary_gregmat
CREATE TABLE f.gre(id INTEGER PRIMARY KEY, word TEXT, meaning TEXT, sentence TEXT, pronun TEXT, is_state INTEGER DEFAULT 0, count_learning INTEGER DEFAULT 0);
CREATE TABLE f.gmat(id INTEGER PRIMARY KEY, word TEXT, meaning TEXT, sentence TEXT, pronun TEXT, is_state INTEGER DEFAULT 0, count_learning INTEGER DEFAULT 0);
CREATE TABLE f.sat(id INTEGER PRIMARY KEY, word TEXT, meaning TEXT, sentence TEXT, pronun TEXT, is_state INTEGER DEFAULT 0, count_learning INTEGER DEFAULT 0);
CREATE TABLE f.toefl(id INTEGER PRIMARY KEY, word TEXT, meaning TEXT, sentence TEXT, pronun TEXT, is_state INTEGER DEFAULT 0, count_learning INTEGER DEFAULT 0);
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 4674)
INSERT INTO f.gre(id, word, meaning, sentence, pronun) SELECT i, word, meaning, sentence, pronun FROM n JOIN voc_seed ON list = 'gre' AND k = (i - 1) % c;
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 1214)
INSERT INTO f.gmat(id, word, meaning, sentence, pronun) SELECT i, word, meaning, sentence, pronun FROM n JOIN voc_seed ON list = 'gmat' AND k = (i - 1) % c;
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 506)
INSERT INTO f.sat(id, word, meaning, sentence, pronun) SELECT i, word, meaning, sentence, pronun FROM n JOIN voc_seed ON list = 'sat' AND k = (i - 1) % c;
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 514)
INSERT INTO f.toefl(id, word, meaning, sentence, pronun) SELECT i, word, meaning, sentence, pronun FROM n JOIN voc_seed ON list = 'toefl' AND k = (i - 1) % c;

-- file: jalnotia_app_v11
CREATE TABLE f.app AS SELECT * FROM app;
