/*
 * Decodes text from a linear run of bits in a BitMatrix, addressed by single bit position, using
 * numeric, alphanumeric or byte encodings chosen by the mode that BitSource reports. decode drives
 * the work segment by segment: it passes each segment's text through DecodeTable and appends the
 * result to the caller's builder. decodeSegment resets the shared buffer and runs decodeSegments,
 * which hands control to a per-mode decoder until one reports completion or the position stops
 * moving. Each mode decoder consumes characters while its canDecode test passes, then handles
 * terminator, latch or end patterns by moving bitSource.
 */
package bitstream;

import bits.BitMatrix;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

final class BitStreamParser {

  /**
   * Shared cursor holding the current bit position and the mode flags; every decoder reads and
   * moves this same position.
   */
  private final BitSource bitSource;
  private final BitMatrix matrix;
  /**
   * Reused text buffer: decodeSegment clears it on each call, and the per-mode decoders append
   * decoded characters to it.
   */
  private final StringBuilder result;

  BitStreamParser(BitMatrix matrix) {
    this.bitSource = new BitSource();
    this.result = new StringBuilder();
    this.matrix = matrix;
  }

  /**
   * Mutates previousResult and returns its whole content as a string. Segments whose text
   * DecodeTable maps to null add nothing. A value left over by one segment is turned into a string
   * and placed at the front of the next segment's text.
   */
  String decode(StringBuilder previousResult, int start) throws FormatException, NotFoundException {
    String previous = null;

    while (true) {

      // Stops once a segment no longer advances the position
      DecodedContent decodedSegment = decodeSegment(start, previous);
      String decodedText = DecodeTable.lookup(decodedSegment.getText());
      if (decodedText != null) {
        previousResult.append(decodedText);
      }

      previous = decodedSegment.hasValue() ? String.valueOf(decodedSegment.getValue()) : null;

      int newPosition = decodedSegment.getNewPosition();
      // Apart from exceptions, the loop ends only when a segment leaves the position where it
      // began.
      if (start == newPosition) {
        break;
      } else {
        start = newPosition;
      }
    }

    return previousResult.toString();

  }

  /**
   * Clears the shared buffer, puts the carried value first, runs decodeSegments from start, and
   * packs the new position and buffered text together, adding the segment's leftover value when it
   * has one.
   */
  DecodedContent decodeSegment(int start, String previous) throws FormatException {
    result.setLength(0);

    if (previous != null) {
      result.append(previous);
    }

    bitSource.setPosition(start);

    DecodedContent segmentDecoded = decodeSegments();

    if (segmentDecoded != null && segmentDecoded.hasValue()) {
      return new DecodedContent(bitSource.getPosition(), result.toString(),
          segmentDecoded.getValue());
    } else {
      return new DecodedContent(bitSource.getPosition(), result.toString());
    }
  }

  /**
   * Decodes segments in the current mode until one finishes or the position stops advancing.
   */
  private DecodedContent decodeSegments() throws FormatException {
    boolean isDone;
    int previousBitSourcePosition;
    ParseState parseState = null;

    // The loop condition below reduces to: repeat while the position moved and no decoder reported
    // completion, so a decoder that consumes nothing ends the loop.
    do {
      previousBitSourcePosition = bitSource.getPosition();

      // The mode is read from bitSource on every pass rather than fixed once per call.
      if (bitSource.isAlphanumericMode()) {
        parseState = decodeAlphanumericSegment();
        isDone = parseState.isDone();
      } else if (bitSource.isByteMode()) {
        parseState = decodeByteSegment();
        isDone = parseState.isDone();
      } else {
        parseState = decodeNumericSegment();
        isDone = parseState.isDone();
      }

    } while ((previousBitSourcePosition != bitSource.getPosition() || isDone) && !isDone);

    return parseState.getContent();
  }

  private ParseState decodeAlphanumericSegment() {
    while (canDecodeAlphanumeric(bitSource.getPosition())) {
      DecodedChar decodedChar = this.decodeAlphanumericChar(bitSource.getPosition());

      bitSource.setPosition(decodedChar.getNextPosition());

      if (decodedChar.isEnd()) {
        DecodedContent decodedContent = new DecodedContent(bitSource.getPosition(),
                                                           result.toString());

        return new ParseState(decodedContent, true);
      }

      result.append(decodedChar.getValue());
    }

    // After the last decodable character, three clear bits end the data and finish bitSource. A
    // 00100 pattern is instead skipped as a 5-bit latch, or the position moves to the end when the
    // latch runs past it, and alignment follows.
    if (isTerminator(bitSource.getPosition())) {
      bitSource.skipBits(3);
      bitSource.finish();
    } else if (isShiftSequence(bitSource.getPosition())) {
      // Skip the 5-bit latch if enough bits remain
      if ((bitSource.getPosition() + 5) < matrix.size()) {
        bitSource.skipBits(5);
      } else {
        // Not enough bits left: jump to the end
        bitSource.setPosition(matrix.size());
      }
      bitSource.alignToNibble();
    }

    return new ParseState(false);

  }

  /**
   * Reads 5 bits first: 15 gives '$' and 5 to 14 give digits, so 7 becomes (7 + 48) - 5 = 50,
   * which is '2'. Otherwise it rereads 6 bits from the same start: 32 to 57 map to 'A' to 'Z' (32
   * + 33 = 65), and 58 to 62 map to five punctuation marks.
   */
  private DecodedChar decodeAlphanumericChar(int start) {

    int value = this.readBits(start, 5);

    if (value == 15) {
      return new DecodedChar(start + 5, '$');
    } else if (value >= 5 && value < 15) {
      return new DecodedChar(start + 5, (char) ((value + 48) - 5));
    }

    value = this.readBits(start, 6);

    if (value >= 32 && value < 58) {
      return new DecodedChar(start + 6, (char) (value + 33));
    }

    switch (value) {
      case 58:
        return new DecodedChar(start + 6, '*');
      case 59:
        return new DecodedChar(start + 6, ',');
      case 60:
        return new DecodedChar(start + 6, '-');
      case 61:
        return new DecodedChar(start + 6, '.');
      case 62:
        return new DecodedChar(start + 6, '/');
      default:
        throw new IllegalStateException("Decoding invalid alphanumeric value: " + value);
    }

  }

  private ParseState decodeByteSegment() throws FormatException {
    while (canDecodeByte(bitSource.getPosition())) {
      DecodedChar decodedChar = this.decodeByteChar(bitSource.getPosition());

      bitSource.setPosition(decodedChar.getNextPosition());

      if (decodedChar.isEnd()) {
        DecodedContent decodedContent = new DecodedContent(bitSource.getPosition(),
                                                           result.toString());

        return new ParseState(decodedContent, true);
      }

      result.append(decodedChar.getValue());
    }

    if (isTerminator(bitSource.getPosition())) {
      bitSource.skipBits(3);
      bitSource.finish();
    } else if (isShiftSequence(bitSource.getPosition())) {
      // Skip the 5-bit latch if enough bits remain
      if ((bitSource.getPosition() + 5) < matrix.size()) {
        bitSource.skipBits(5);
      } else {
        // Not enough bits left: jump to the end
        bitSource.setPosition(matrix.size());
      }
      bitSource.alignToByte();
    }

    return new ParseState(false);
  }

  /**
   * Tries 5, 7 and 8 bits in turn from the same start. 5-bit codes give the same digits and '$' as
   * alphanumeric mode. 7-bit 64 to 89 give 'A' to 'Z' (64 + 1 = 65) and 90 to 115 give 'a' to 'z'
   * (90 + 7 = 97). 8-bit 232 to 252 pick from a punctuation table, and anything else is a
   * FormatException.
   */
  private DecodedChar decodeByteChar(int start) throws FormatException {

    int value = this.readBits(start, 5);

    if (value == 15) {
      return new DecodedChar(start + 5, '$');
    } else if (value >= 5 && value < 15) {
      return new DecodedChar(start + 5, (char) ((value + 48) - 5));
    }

    value = this.readBits(start, 7);

    if (value >= 64 && value < 90) {
      return new DecodedChar(start + 7, (char) (value + 1));
    } else if (value >= 90 && value < 116) {
      return new DecodedChar(start + 7, (char) (value + 7));
    }

    value = this.readBits(start, 8);

    char c;
    switch (value) {
      case 232:
        c = '!';
        break;
      case 233:
        c = '"';
        break;
      case 234:
        c = '%';
        break;
      case 235:
        c = '&';
        break;
      case 236:
        c = '\'';
        break;
      case 237:
        c = '(';
        break;
      case 238:
        c = ')';
        break;
      case 239:
        c = '*';
        break;
      case 240:
        c = '+';
        break;
      case 241:
        c = ',';
        break;
      case 242:
        c = '-';
        break;
      case 243:
        c = '.';
        break;
      case 244:
        c = '/';
        break;
      case 245:
        c = ':';
        break;
      case 246:
        c = ';';
        break;
      case 247:
        c = '<';
        break;
      case 248:
        c = '=';
        break;
      case 249:
        c = '>';
        break;
      case 250:
        c = '?';
        break;
      case 251:
        c = '_';
        break;
      case 252:
        c = ' ';
        break;
      default:
        throw FormatException.getFormatInstance();
    }

    return new DecodedChar(start + 8, c);
  }

  /**
   * True only when three bits are available and all three are clear; with fewer than three bits
   * left there is never a terminator.
   */
  private boolean isTerminator(int start) {

    int terminatorLength = 3;

    if (start + terminatorLength > matrix.size()) {
      return false;
    }

    for (int i = start; i < start + terminatorLength; i++) {
      if (matrix.get(i)) {
        return false;
      }
    }

    return true;
  }

  /**
   * At least one bit must remain; with two bits left, 00 matches while 01 does not.
   */
  private boolean isShiftSequence(int start) {

    int shiftSequenceLength = 5;

    if (start + 1 > matrix.size()) {
      return false;
    }

    // Expect 00100; a stream that ends early still matches

    for (int i = 0; i < shiftSequenceLength; i++) {
      if (i + start >= matrix.size()) {
        // Stream is ending, it's ok.
        break;
      }
      if (i == 2) { // third is '1'
        if (!matrix.get(start + 2)) {
          return false;
        }
      } else {
        if (matrix.get(i + start)) {
          return false;
        }
      }
    }

    return true;
  }

  /**
   * Same end tolerance as isShiftSequence, for up to four clear bits: with three bits left, 000
   * matches.
   */
  private boolean isNumericEnd(int start) {
    int numericEnd = 4;

    if (start + 1 > matrix.size()) {
      return false;
    }

    // Check if we have 0000
    for (int i = 0; i < numericEnd; i++) {
      if (i + start >= matrix.size()) {
        break;
      }
      if (matrix.get(i + start)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Checks that each width fits in the stream before reading it, then tests the same value ranges
   * that decodeAlphanumericChar handles.
   */
  private boolean canDecodeAlphanumeric(int start) {

    if (start + 5 > matrix.size()) {
      return false;
    }

    int value = this.readBits(start, 5);

    if (value >= 5 && value < 16) {
      return true;
    }

    if (start + 6 > matrix.size()) {
      return false;
    }

    value = this.readBits(start, 6);

    return value >= 16 && value < 63;
  }

  private boolean canDecodeByte(int start) {

    if (start + 5 > matrix.size()) {
      return false;
    }

    int value = this.readBits(start, 5);

    if (value >= 5 && value < 16) {
      return true;
    }

    if (start + 7 > matrix.size()) {
      return false;
    }

    value = this.readBits(start, 7);

    if (value >= 64 && value < 116) {
      return true;
    }

    if (start + 8 > matrix.size()) {
      return false;
    }

    value = this.readBits(start, 8);

    return value >= 232 && value < 253;
  }

  private ParseState decodeNumericSegment() throws FormatException {
    // Read two characters at a time
    while (canDecodeNumeric(bitSource.getPosition())) {
      SegmentResult segmentDecoded = decodePairSegment(bitSource.getPosition());
      bitSource.setPosition(segmentDecoded.getNewPosition());

      if (segmentDecoded.isEnd()) {
        DecodedContent decodedContent;

        if (segmentDecoded.isSecondEnd()) {
          decodedContent = new DecodedContent(bitSource.getPosition(), result.toString());
        } else {
          decodedContent = new DecodedContent(bitSource.getPosition(), result.toString(),
              segmentDecoded.getSecondValue());
        }

        return new ParseState(decodedContent, true);
      }

      // First character
      result.append(segmentDecoded.getFirstValue());

      // Second character
      if (segmentDecoded.isSecondEnd()) {
        DecodedContent decodedContent = new DecodedContent(bitSource.getPosition(),
                                                           result.toString());

        return new ParseState(decodedContent, true);
      }

      result.append(segmentDecoded.getSecondValue());
    }

    // After the pairs, up to four clear bits make bitSource align to a byte boundary and then skip
    // four more bits.
    if (isNumericEnd(bitSource.getPosition())) {
      bitSource.alignToByte();
      bitSource.skipBits(4);
    }

    return new ParseState(false);
  }

  /**
   * With fewer than seven bits left, a pair is possible whenever at least four remain. Otherwise
   * 0000 at the position returns false, which ends the pair loop and leads to the isNumericEnd
   * check.
   */
  private boolean canDecodeNumeric(int start) {
    int firstDigit;
    boolean foundDigit;

    if (start + 7 > matrix.size()) {
      return start + 4 <= matrix.size();
    }

    // Any set bit among the first three means a numeric pair follows
    foundDigit = false;
    for (firstDigit = start; firstDigit < start + 3; firstDigit++) {
      if (matrix.get(firstDigit)) {
        foundDigit = true;
        break;
      }
    }

    if (foundDigit) {
      return true;
    }

    // Otherwise the fourth bit decides
    return matrix.get(start + 3);
  }

  /**
   * Seven bits encode a pair as 8 + 11 × first + second; for example 0011001 is 25, and 25 - 8 =
   * 17 gives 1 and 6. A set bit among the first four keeps the value at least 8, so each value is
   * 0 to 10, and 10 is the only non-digit. With fewer than seven bits left, four bits v give 10
   * and 10 when v is 0, and otherwise v - 1 and 10; the position then jumps to the end.
   */
  private SegmentResult decodePairSegment(int start) throws FormatException {
    int firstValue;
    int secondValue;

    if (start + 7 > matrix.size()) {
      int value = this.readBits(start, 4);
      if (value == 0) {
        return new SegmentResult(matrix.size(), 10, 10);
      }
      return new SegmentResult(matrix.size(), value - 1, 10);
    }

    int nextValue = this.readBits(start, 7) - 8;

    firstValue = nextValue / 11;
    secondValue = nextValue % 11;

    return new SegmentResult(start + 7, firstValue, secondValue);
  }

  /**
   * Reads numBits bits starting at firstBit, most significant first: bits 1, 0, 1 give 4 + 1 = 5.
   */
  static int readBitsFrom(BitMatrix matrix, int firstBit, int numBits) {
    int result = 0;

    for (int i = 0; i < numBits; i++) {
      if (matrix.get(firstBit + i)) {
        result |= 1 << (numBits - i - 1);
      }
    }

    return result;
  }

  int readBits(int firstBit, int numBits) {
    return readBitsFrom(matrix, firstBit, numBits);
  }

}
